package ru.obrorio.flighttaxi.services.network.models.res

/**
 * Decoded by PaymentMethodsKodable; the methods key must be present and non-null.
 */
@KodableWithMap
class PaymentMethods(
    val methods: List<AvailablePaymentMethod>
)
