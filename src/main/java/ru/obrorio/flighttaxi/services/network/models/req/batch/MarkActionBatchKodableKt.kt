/*
 * Exposes MarkActionBatchKodable as MarkActionBatch::class.kodable(), so callers reach the codec
 * from the class reference alone.
 */
@file:JvmName("MarkActionBatchKodableKt")

package ru.obrorio.flighttaxi.services.network.models.req.batch

import pro.sollarex.kodable.core.IKodable
import kotlin.reflect.KClass

@Suppress("EXTENSION_SHADOWED_BY_MEMBER", "UNCHECKED_CAST")
@JvmName("MarkActionBatchKodable_kodable")
internal fun KClass<MarkActionBatch>.kodable(): IKodable<MarkActionBatch> = MarkActionBatchKodable
