/*
 * Holds the optional filters, paging and sorting choices for an empty-leg list request and turns
 * them, once at construction, into parametersMap, a map from query parameter names to values. Null
 * fields are dropped, a non-empty classes list becomes one comma-joined string (listOf("a", "b")
 * gives "a,b"), and subscribed, being non-nullable, is always included, even when false.
 */
package ru.obrorio.flighttaxi.services.network.models

/**
 * Every field defaults to absent, so an instance built with no arguments yields a map holding only
 * subscribed=false.
 */
data class EmptyLegListRequestParameters(
    val from: String? = null,
    val to: String? = null,
    val dateFrom: String? = null,
    val dateTo: String? = null,
    val priceMin: Int? = null,
    val priceMax: Int? = null,
    val classes: List<String>? = null,
    val pax: Int? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val subscribed: Boolean = false,
    val page: Int? = null,
    val perPage: Int? = null,
    val sort: Sort? = null,
    val order: Order? = null,
) {
    /**
     * These names must stay declared above parametersMap: property initializers run in declaration
     * order, so names declared after it would still be null when the map is built.
     */
    private val fromParameterName = "from"
    private val toParameterName = "to"
    private val dateFromParameterName = "date_from"
    private val dateToParameterName = "date_to"
    private val priceMinParameterName = "price_min"
    private val priceMaxParameterName = "price_max"
    private val classesParameterName = "classes"
    private val paxParameterName = "pax"
    private val latitudeParameterName = "latitude"
    private val longitudeParameterName = "longitude"
    private val subscribedParameterName = "subscribed"
    private val pageParameterName = "page"
    private val perPageParameterName = "per_page"
    private val sortParameterName = "sort"
    private val orderParameterName = "order"

    // Query parameters with null values left out
    @Suppress("UNCHECKED_CAST")
    val parametersMap: Map<String, Any> = mapOf(
        fromParameterName to from,
        toParameterName to to,
        dateFromParameterName to dateFrom,
        dateToParameterName to dateTo,
        priceMinParameterName to priceMin,
        priceMaxParameterName to priceMax,
        classesParameterName to classes?.takeIf { it.isNotEmpty() }?.joinToString(separator = ","),
        paxParameterName to pax,
        latitudeParameterName to latitude,
        longitudeParameterName to longitude,
        subscribedParameterName to subscribed,
        pageParameterName to page,
        perPageParameterName to perPage,
        sortParameterName to sort,
        orderParameterName to order,
    ).filterValues { it != null } as Map<String, Any>
}
