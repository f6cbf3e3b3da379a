/*
 * Turns a tapped airport field into an airport-search request, picking the map marker style from
 * which field was tapped.
 */
package ru.obrorio.flighttaxi.modules.profile

import ru.obrorio.flighttaxi.modules.map.MarkerStyleHolder

class AirportFieldPickHandler(
    private val delegate: HotOfferSubscriptionActionDelegate,
) : (HotOfferSubscriptionBone.FieldType) -> Unit {
    override fun invoke(
        arg: HotOfferSubscriptionBone.FieldType,
    ) {
        // From gets marker A; every other field type gets B.
        val markerStyle = if (arg == HotOfferSubscriptionBone.FieldType.From) MarkerStyleHolder.A else MarkerStyleHolder.B
        delegate.openAirportSearchScreen(markerStyle, arg)
    }
}
