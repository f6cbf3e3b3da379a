/*
 * Exposes UserRefreshTokensKodable through an extension on the class object, e.g.
 * UserRefreshTokens::class.UserRefreshTokensKodable_kodable().
 */
@file:JvmName("UserRefreshTokensKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<UserRefreshTokens>.UserRefreshTokensKodable_kodable(): IKodable<UserRefreshTokens> = UserRefreshTokensKodable
