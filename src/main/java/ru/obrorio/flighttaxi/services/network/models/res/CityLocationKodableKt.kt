/*
 * Exposes CityLocationKodable through CityLocation's KClass, so the serializer can be found from
 * the class reference.
 */
package ru.obrorio.flighttaxi.services.network.models.res

public fun kotlin.reflect.KClass<ru.obrorio.flighttaxi.services.network.models.res.CityLocation>.CityLocationKodable_kodable(): pro.sollarex.kodable.core.IKodable<ru.obrorio.flighttaxi.services.network.models.res.CityLocation> = CityLocationKodable
