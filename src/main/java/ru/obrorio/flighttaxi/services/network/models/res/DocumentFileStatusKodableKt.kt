/*
 * Gives DocumentFileStatus::class.kodable(), which returns DocumentFileStatusKodable so callers
 * can look up the string-name reader and writer.
 */
@file:JvmName("DocumentFileStatusKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

@JvmName("DocumentFileStatusKodable_kodable")
fun KClass<DocumentFileStatus>.kodable(): IKodable<DocumentFileStatus> = DocumentFileStatusKodable
