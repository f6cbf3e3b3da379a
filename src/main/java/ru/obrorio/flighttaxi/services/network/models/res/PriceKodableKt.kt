/*
 * Lets Price::class.PriceKodable_kodable() return the PriceKodable object.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<Price>.PriceKodable_kodable(): IKodable<Price> {
    return  PriceKodable
}
