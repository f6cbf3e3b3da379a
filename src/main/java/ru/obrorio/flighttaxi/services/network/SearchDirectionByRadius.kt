/*
 * Exposes a read-only, listable remote resource that fetches PopularDirection entries from the
 * direction search-by-radius path of ApiService, building each item with PopularDirectionKodable's
 * decoder.
 */
package ru.obrorio.flighttaxi.services.network

import pro.sollarex.shu.kodable.decoder
import pro.sollarex.shu.resource.ShuROResource
import pro.sollarex.shu.resource.operations.Listable
import pro.sollarex.shu.resource.ro

import ru.obrorio.flighttaxi.services.network.models.res.PopularDirection
import ru.obrorio.flighttaxi.services.network.models.res.PopularDirectionKodable

object SearchDirectionByRadius : ShuROResource<PopularDirection> by ro(
    service<ApiService>(), path = "/direction/search-by-radius",
    decoder = PopularDirectionKodable.decoder
), Listable
