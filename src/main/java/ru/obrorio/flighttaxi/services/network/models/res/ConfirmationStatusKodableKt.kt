/*
 * Returns ConfirmationStatusKodable as the codec when called on the ConfirmationStatus class
 * reference.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

fun KClass<ConfirmationStatus>.ConfirmationStatusKodable_kodable(): IKodable<ConfirmationStatus> = ConfirmationStatusKodable
