/*
 * Maps each WebMoney wallet prefix to its currency's letter code and ISO 4217 numeric code, each
 * with a 0.01 minimum.
 */
package com.weldaza.sdk.components.presenters.additionalfields.webmoney

enum class WalletTypeWebMoney (val title: String, val currency: String, val code: Int, val minValue: Double) {
    WMZ("WMZ", "USD", 840, 0.01),
    WME("WME", "EUR", 978, 0.01),
    WMR("WMR", "RUB", 643, 0.01),
    WMU("WMU", "UAH", 980, 0.01),
    WMK("WMK", "KZT", 398, 0.01),
    WMV("WMV", "VND", 704, 0.01),
    WMB("WMB", "BYN", 933, 0.01)
}
