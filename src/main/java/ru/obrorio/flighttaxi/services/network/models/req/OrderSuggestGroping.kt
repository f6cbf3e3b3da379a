/*
 * Grouping modes. Each constant's name is also its JSON string value through
 * OrderSuggestGropingKodable.
 */
package ru.obrorio.flighttaxi.services.network.models.req

enum class OrderSuggestGroping {
	aircraft_class,
	aircraft_type,
}
