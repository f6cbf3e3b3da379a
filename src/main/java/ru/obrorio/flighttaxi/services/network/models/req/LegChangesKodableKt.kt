/*
 * Exposes LegChangesKodable through an extension on LegChanges::class.
 */
@file:JvmName("LegChangesKodableKt")

package ru.obrorio.flighttaxi.services.network.models.req

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

/**
 * Gives the function a fixed name when called from Java.
 */
@JvmName("LegChangesKodable_kodable")
fun KClass<LegChanges>.kodable(): IKodable<LegChanges> = LegChangesKodable
