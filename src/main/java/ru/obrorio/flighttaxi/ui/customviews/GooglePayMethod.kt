package ru.obrorio.flighttaxi.ui.customviews

class GooglePayMethod(
    override val id: String = "GooglePay",
    override val type: PaymentMethodType = PaymentMethodType.GPAY,
    override val specificString: String = ""
): PaymentMethod
