/*
 * Defines a read-only resource for aircraft types with images at "/aircraft-type/list". It is
 * built the same way as the aircraft-class resource: an ApiService from global Kodein, a path and
 * a Kodable decoder passed to ro.
 */
package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.conf.global
import org.kodein.di.direct

import pro.sollarex.shu.kodable.getDecoder
import pro.sollarex.shu.resource.ShuROResource
import pro.sollarex.shu.resource.operations.Listable
import pro.sollarex.shu.resource.ro

import ru.obrorio.flighttaxi.services.network.models.res.AircraftTypeWithImages
import ru.obrorio.flighttaxi.services.network.models.res.AircraftTypeWithImagesKodable

/**
 * The delegate is created once per process, on first access to this object, so a change to the
 * global ApiService binding made after that point is not seen here.
 */
object GetAllAircraftType: ShuROResource<AircraftTypeWithImages> by ro ( Kodein.global.direct.dkodein.Instance ( TT ( object : TypeReference<ApiService>() {} ), null ),
  path = "/aircraft-type/list",
  decoder = AircraftTypeWithImagesKodable.getDecoder ( )
), Listable
