/*
 * Exposes the OrderLegHandlingKodable singleton through the OrderLegHandling class reference.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<OrderLegHandling>.OrderLegHandlingKodable_kodable(): IKodable<OrderLegHandling> = OrderLegHandlingKodable
