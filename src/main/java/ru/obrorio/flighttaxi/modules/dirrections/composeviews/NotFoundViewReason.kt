/*
 * Lists the reasons a not-found view is shown. Only the service-unavailable case carries data,
 * which is the list of countries that are not active.
 */
package ru.obrorio.flighttaxi.modules.dirrections.composeviews

import ru.obrorio.flighttaxi.services.network.models.res.Country

sealed class NotFoundViewReason {
    object BoardNotFound: NotFoundViewReason()
    object FlightNotAvailable: NotFoundViewReason()
    object LinkDateIsExpire: NotFoundViewReason()
    class ServiceNotAvailable(val notActiveCountry: List<Country>): NotFoundViewReason()
}
