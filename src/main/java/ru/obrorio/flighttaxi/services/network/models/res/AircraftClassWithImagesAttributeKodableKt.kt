/*
 * Exposes AircraftClassWithImagesAttributeKodable as Attribute::class.kodable for the nested enum,
 * under a distinct JVM getter name.
 */
@file:JvmName("AircraftClassWithImagesAttributeKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

val KClass<AircraftClassWithImages.Attribute>.kodable: IKodable<AircraftClassWithImages.Attribute>
	@JvmName("AircraftClassWithImagesAttributeKodable_kodable")
	get() = AircraftClassWithImagesAttributeKodable
