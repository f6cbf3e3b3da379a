/*
 * Currencies with display signs. RUB and RUR share ₽, so the sign alone can't tell them apart.
 */
package ru.obrorio.flighttaxi.services.network.models.res

enum class Currency(val sign: String) {
    RUB("₽"), RUR("₽"), EUR("€"), USD("$")
}
