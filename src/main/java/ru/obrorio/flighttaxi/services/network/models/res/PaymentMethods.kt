/*
 * Wraps the list of available payment methods under the JSON key methods.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.annotations.KodableWithMap

@KodableWithMap
class PaymentMethods(
    val methods: List<AvailablePaymentMethod>
)
