package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.conf.global
import org.kodein.di.direct

import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.shu.kodable.decoder
import pro.sollarex.shu.kodable.encoder
import pro.sollarex.shu.resource.Rpc
import pro.sollarex.shu.resource.operations.Creatable
import pro.sollarex.shu.resource.rpc

import ru.obrorio.flighttaxi.services.network.models.res.HotOffer
import ru.obrorio.flighttaxi.services.network.models.res.HotOfferKodable

// The API service is taken from the global Kodein container
object PackEmptyLegLinkJson: Rpc<HotOffer, String> by rpc(
  Kodein.global.direct.dkodein.Instance(TT(object : TypeReference<ApiService>() {}), null),
  path = "/json/pack",
  encoder = HotOfferKodable.encoder,
  decoder = StringKodable.decoder
), Creatable
