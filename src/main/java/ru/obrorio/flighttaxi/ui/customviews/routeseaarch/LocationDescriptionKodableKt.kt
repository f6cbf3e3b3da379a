/*
 * Adds a kodable() extension on LocationDescription's KClass that returns the
 * LocationDescriptionKodable singleton, under a fixed JVM name.
 */
@file:JvmName("LocationDescriptionKodableKt")

package ru.obrorio.flighttaxi.ui.customviews.routeseaarch

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

@JvmName("LocationDescriptionKodable_kodable")
fun KClass<LocationDescription>.kodable(): IKodable<LocationDescription> =
    LocationDescriptionKodable
