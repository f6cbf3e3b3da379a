/*
 * Type token that lets Kodein resolve LocationService for RouteDelegateFactory.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.TypeReference

import ru.obrorio.flighttaxi.services.location.LocationService

class RouteDelegateFactoryLocationServiceType : TypeReference<LocationService>()
