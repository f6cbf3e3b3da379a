/*
 * Extension on the GooglePayTokenizationSpec class reference that returns the
 * GooglePayTokenizationSpecKodable object as its IKodable.
 */
package ru.obrorio.flighttaxi.services.network

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

inline fun KClass<GooglePayTokenizationSpec>.GooglePayTokenizationSpecKodable_kodable(): IKodable<GooglePayTokenizationSpec> = GooglePayTokenizationSpecKodable
