/*
 * Ties RegisterPushTokenRequest's KClass to its singleton codec, so a lookup by class returns
 * RegisterPushTokenRequestKodable.
 */
@file:JvmName("RegisterPushTokenRequestKodableKt")

package ru.obrorio.flighttaxi.services.network.models.req

import pro.sollarex.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<RegisterPushTokenRequest>.RegisterPushTokenRequestKodable_kodable(): IKodable<RegisterPushTokenRequest> =
    RegisterPushTokenRequestKodable
