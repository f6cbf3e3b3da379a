/*
 * Exposes BatchActionKodable as BatchAction::class.kodable(), so callers reach the codec from the
 * class reference alone.
 */
@file:JvmName("BatchActionKodableKt")

package ru.obrorio.flighttaxi.services.network.models.req.batch

import pro.sollarex.kodable.core.IKodable
import kotlin.reflect.KClass

@Suppress("EXTENSION_SHADOWED_BY_MEMBER", "UNCHECKED_CAST")
@JvmName("BatchActionKodable_kodable")
internal fun KClass<BatchAction>.kodable(): IKodable<BatchAction> = BatchActionKodable
