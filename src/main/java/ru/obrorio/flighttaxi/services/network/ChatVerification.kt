/*
 * Declares a read-only resource at the chat verification path whose payload decodes to Unit, and
 * marks it Readable.
 */
package ru.obrorio.flighttaxi.services.network

import kotlin.Unit

import org.kodein.di.Kodein
import org.kodein.di.TypeReference
import org.kodein.di.TT
import org.kodein.di.conf.global
import org.kodein.di.direct

import pro.sollarex.shu.kodable.decoder
import pro.sollarex.shu.resource.ShuROResource
import pro.sollarex.shu.resource.ro
import pro.sollarex.shu.resource.operations.Readable

object ChatVerification : ShuROResource<Unit> by ro(
    origin = Kodein.global.direct.dkodein.Instance(TT(object : TypeReference<ApiService>() {}), null),
    path = "/chat/verification",
    decoder = UnitKodable.decoder
), Readable
