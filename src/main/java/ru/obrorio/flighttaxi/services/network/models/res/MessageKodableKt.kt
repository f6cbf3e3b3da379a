/*
 * Lets callers reach the Message codec from its class reference, as
 * Message::class.MessageKodable_kodable().
 */
package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

fun KClass<Message>.MessageKodable_kodable(): IKodable<Message> = MessageKodable
