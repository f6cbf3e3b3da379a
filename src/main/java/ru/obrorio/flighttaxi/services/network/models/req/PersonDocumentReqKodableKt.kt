/*
 * Provides PersonDocumentReqKodable as the Kodable for the PersonDocumentReq class through a
 * KClass extension.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import kotlin.reflect.KClass
import pro.sollarex.kodable.core.IKodable

fun KClass<PersonDocumentReq>.PersonDocumentReqKodable_kodable(): IKodable<PersonDocumentReq> =
    PersonDocumentReqKodable
