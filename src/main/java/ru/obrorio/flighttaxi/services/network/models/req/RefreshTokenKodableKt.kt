/*
 * Ties RefreshToken's KClass to the RefreshTokenKodable singleton, so a lookup by class returns
 * this codec.
 */
@file:JvmName("RefreshTokenKodableKt")

package ru.obrorio.flighttaxi.services.network.models.req

import pro.sollarex.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<RefreshToken>.RefreshTokenKodable_kodable(): IKodable<RefreshToken> = RefreshTokenKodable
