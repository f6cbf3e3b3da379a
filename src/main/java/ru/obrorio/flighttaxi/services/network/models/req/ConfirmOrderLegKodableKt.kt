/*
 * Returns ConfirmOrderLegKodable from ConfirmOrderLeg::class, so callers can fetch the codec
 * through the class reference.
 */
@file:JvmName("ConfirmOrderLegKodableKt")

package ru.obrorio.flighttaxi.services.network.models.req

import pro.sollarex.kodable.core.IKodable
import kotlin.reflect.KClass

inline fun KClass<ConfirmOrderLeg>.ConfirmOrderLegKodable_kodable(): IKodable<ConfirmOrderLeg> = ConfirmOrderLegKodable
