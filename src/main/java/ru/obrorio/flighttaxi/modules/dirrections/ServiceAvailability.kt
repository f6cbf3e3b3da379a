package ru.obrorio.flighttaxi.modules.dirrections

import ru.obrorio.flighttaxi.services.storages.CountryStorage

/**
 * Whether a service is offered in a country, by the country list the app loaded at start.
 */
object ServiceAvailability {
    /**
     * A country missing from the list counts as served.
     */
    fun getServiceAvailabilityForCountryId(countryId: String?, type: ServiceType): Boolean =
        CountryStorage.data.firstOrNull { it.iso3 == countryId }?.isActive ?: true
}

enum class ServiceType {
    JETS
}
