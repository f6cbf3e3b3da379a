package ru.obrorio.flighttaxi.ui.customviews

class BinancePaymentMethod(
    override val id: String = "Binance",
    override val type: PaymentMethodType = PaymentMethodType.BINANCE,
    override val specificString: String = ""
): PaymentMethod
