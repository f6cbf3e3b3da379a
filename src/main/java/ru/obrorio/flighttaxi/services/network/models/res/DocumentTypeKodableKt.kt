/*
 * Gives DocumentType::class.kodable(), which returns the DocumentTypeKodable object for that enum.
 */
@file:JvmName("DocumentTypeKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

@JvmName("DocumentTypeKodable_kodable")
fun KClass<DocumentType>.kodable(): IKodable<DocumentType> = DocumentTypeKodable
