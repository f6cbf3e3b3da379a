/*
 * Returns NameValueModelKodable for NameValueModel::class.NameValueModelKodable_kodable(), so
 * callers reach the reader from the class reference.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import kotlin.reflect.KClass

fun KClass<NameValueModel>.NameValueModelKodable_kodable(): IKodable<NameValueModel> = NameValueModelKodable
