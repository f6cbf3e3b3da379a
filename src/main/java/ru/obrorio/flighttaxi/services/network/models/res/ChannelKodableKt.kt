/*
 * Maps Channel::class to ChannelKodable, so kodable() on that class returns this singleton.
 */
@file:JvmName("ChannelKodableKt")

package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import kotlin.reflect.KClass

@JvmName("ChannelKodable_kodable")
fun KClass<Channel>.kodable(): IKodable<Channel> = ChannelKodable
