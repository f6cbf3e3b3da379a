package ru.obrorio.flighttaxi.ui.customviews

class CryptoCurrencyMethod(
    override val id: String = "Cryptocurrency",
    override val type: PaymentMethodType = PaymentMethodType.CRYPTO,
    override val specificString: String = ""
): PaymentMethod
