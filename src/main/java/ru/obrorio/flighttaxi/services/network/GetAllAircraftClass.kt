/*
 * Defines a read-only resource for aircraft classes with images at "/aircraft-class/list". It
 * delegates ShuROResource to ro, built from the globally bound ApiService and the
 * AircraftClassWithImages decoder, and marks the resource Listable.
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

import ru.obrorio.flighttaxi.services.network.models.res.AircraftClassWithImages
import ru.obrorio.flighttaxi.services.network.models.res.AircraftClassWithImagesKodable

/**
 * The anonymous TypeReference subclass keeps the generic type ApiService at runtime for Kodein,
 * and the null argument asks for the binding that has no tag.
 */
object GetAllAircraftClass: ShuROResource<AircraftClassWithImages> by ro(  Kodein.global.direct.dkodein.Instance ( TT ( object : TypeReference<ApiService>() {} ), null ),
  path = "/aircraft-class/list",
  decoder = AircraftClassWithImagesKodable.getDecoder ( )
), Listable
