/*
 * Suggestion state slice whose fields all default to null, so Suggest() can be built before any
 * list, aircraft class or payment method exists.
 */
package ru.obrorio.flighttaxi.core.redux

import ru.obrorio.flighttaxi.services.network.models.res.Suggestions
import ru.obrorio.flighttaxi.ui.customviews.PaymentMethod

data class Suggest(
    val list: List<Suggestions>? = null,
    val selectedAircraftClassId: String? = null,
    val paymentMethod: PaymentMethod? = null
)
