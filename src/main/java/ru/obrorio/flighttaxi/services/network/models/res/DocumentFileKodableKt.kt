/*
 * Gives DocumentFile::class.kodable(), which returns the DocumentFileKodable object for reading
 * that model.
 */
@file:JvmName("DocumentFileKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

@JvmName("DocumentFileKodable_kodable")
fun KClass<DocumentFile>.kodable(): IKodable<DocumentFile> = DocumentFileKodable
