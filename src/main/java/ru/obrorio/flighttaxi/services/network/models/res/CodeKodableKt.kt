/*
 * Exposes CodeKodable as the codec for Code through an extension on KClass<Code>.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

fun KClass<Code>.CodeKodable_kodable(): IKodable<Code> = CodeKodable
