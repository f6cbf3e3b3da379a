/*
 * Gives UserTokens::class.UserTokensKodable_kodable() access to the UserTokensKodable singleton,
 * and JvmName fixes the Java-side class name.
 */
@file:JvmName("UserTokensKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<UserTokens>.UserTokensKodable_kodable(): IKodable<UserTokens> = UserTokensKodable
