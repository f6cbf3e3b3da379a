/*
 * Sends a DeleteActionBatch to "/push-message/batch" as a remote call and decodes the reply as
 * Unit, so callers get no value back.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import pro.sollarex.shu.kodable.decoder
import pro.sollarex.shu.kodable.encoder
import pro.sollarex.shu.resource.Rpc
import pro.sollarex.shu.resource.rpc
import ru.obrorio.flighttaxi.services.network.models.req.batch.DeleteActionBatch
import ru.obrorio.flighttaxi.services.network.models.req.batch.DeleteActionBatchKodable

/**
 * The ApiService is looked up when the object first initialises, so the global Kodein container
 * must be bound before first use.
 */
object DeletePushMessages :
    Rpc<DeleteActionBatch, Unit> by rpc(
        Kodein.global.direct.instance<ApiService>(),
        "/push-message/batch",
        encoder = DeleteActionBatchKodable.encoder,
        decoder = UnitKodable.decoder
    )
