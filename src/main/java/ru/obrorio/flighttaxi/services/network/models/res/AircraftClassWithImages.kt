/*
 * Holds an aircraft class from the API and splits its terms text into titled sections. The first
 * section is read as order conditions and the last as cancellation policy.
 */
package ru.obrorio.flighttaxi.services.network.models.res

class AircraftClassWithImages(

    val id: String,

    val name: String,

    val description: String,

    val attributesExtended: Map<String, NameValueModel>?,

    val dimensions: AircraftDimension,

    val images: List<String>?,

    val types: List<String>?,

    val iconMin: String?,

    val iconMax: String?,

    val terms: String?,
) {

    val className = "Class - $name"

    /**
     * Updated while the mapping runs in order, so each line takes the latest heading; lines before
     * any heading get an empty title.
     */
    private var title = ""

    // Lines starting with "####" open a new section; following lines are grouped under that section title
    private val mapOfTerms: Map<String, List<String>> = terms?.split("\r\n")
        ?.filter { it.isNotEmpty() }
        ?.map {
            if (it.startsWith("####")) {
                title = it.replace("####", "")
                it.replace("####", "") to ""
            } else {
                title to it
            }
        }?.filter { it.second.isNotEmpty() }
        ?.groupBy(keySelector = { it.first }, valueTransform = { it.second })
        ?: mapOf("" to listOf())

    /**
     * A heading with no lines forms no section. Example: terms "####A\r\nx\r\n####B\r\ny" give
     * A=[x] and B=[y], so this is [x]; with one section, both lists are the same.
     */
    val orderCondition = mapOfTerms.entries.firstOrNull()?.value.orEmpty()

    val cancellationPolicy = mapOfTerms.entries.lastOrNull()?.value.orEmpty()

    /**
     * Информация о классе из api
     */
    enum class Attribute { SEATS, LUGGAGE, CATERING, FLIGHT_ATTENDANT, LAVATORY, FLIGHT_TIME, UNKNOWN }
}
