/*
 * Read-only resource at "/json/unpack" that decodes its response as a plain string. The ApiService
 * is taken from the global Kodein container when this object is first accessed, since Kotlin
 * objects initialise lazily.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.shu.resource.ShuROResource
import pro.sollarex.shu.resource.operations.Readable
import pro.sollarex.shu.resource.ro
import pro.sollarex.shu.kodable.decoder

object UnpackJson : ShuROResource<String> by ro<String>(
    Kodein.global.direct.instance<ApiService>(),
    "/json/unpack",
    decoder = StringKodable.decoder
), Readable
