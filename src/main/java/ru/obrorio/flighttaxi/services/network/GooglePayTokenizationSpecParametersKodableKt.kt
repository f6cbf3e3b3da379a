/*
 * Extension on the GooglePayTokenizationSpecParameters class reference that returns the
 * GooglePayTokenizationSpecParametersKodable object as its IKodable.
 */
package ru.obrorio.flighttaxi.services.network

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable

inline fun KClass<GooglePayTokenizationSpecParameters>.GooglePayTokenizationSpecParametersKodable_kodable(): IKodable<GooglePayTokenizationSpecParameters> = GooglePayTokenizationSpecParametersKodable
