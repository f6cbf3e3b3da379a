/*
 * Type token that lets Kodein resolve IAirportsRepository for RouteDelegateFactory.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.TypeReference

import ru.obrorio.flighttaxi.services.repositories.airports.IAirportsRepository

class RouteDelegateFactoryAirportsRepositoryType : TypeReference<IAirportsRepository>()
