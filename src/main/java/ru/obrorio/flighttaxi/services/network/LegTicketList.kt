package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.conf.global
import org.kodein.di.direct

import pro.sollarex.shu.kodable.decoder
import pro.sollarex.shu.resource.ShuROResource
import pro.sollarex.shu.resource.operations.Listable
import pro.sollarex.shu.resource.ro

import ru.obrorio.flighttaxi.services.network.models.res.PassportTicket
import ru.obrorio.flighttaxi.services.network.models.res.PassportTicketKodable

// The API service is taken from the global Kodein container
object LegTicketList: ShuROResource<PassportTicket> by ro(
  Kodein.global.direct.dkodein.Instance(TT(object : TypeReference<ApiService>() {}), null),
  "/ticket-passport/list",
  decoder = PassportTicketKodable.decoder.digInto(".data")
), Listable
