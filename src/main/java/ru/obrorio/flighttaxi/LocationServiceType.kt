/*
 * Subclasses Kodein's TypeReference to capture LocationService as a generic type token.
 */
package ru.obrorio.flighttaxi

import org.kodein.di.TypeReference

import ru.obrorio.flighttaxi.services.location.LocationService

class LocationServiceType : TypeReference<LocationService>()
