/*
 * Payment method kinds; the serializer maps names case-sensitively and turns unknown ones into
 * Undefined.
 */
package ru.obrorio.flighttaxi.ui.customviews

enum class PaymentMethodType {
    Undefined,
    SYSTEM,
    VISA, MASTERCARD, MIR, MAESTRO, GPAY,
    CRYPTO, BINANCE, Card,
    Personal,
    Corporate,
    swift,
    whatsAppInvoice,
    wamoCard,
    stripeCard,
}
