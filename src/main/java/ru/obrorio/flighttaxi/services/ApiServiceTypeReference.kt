/*
 * Subclassing Kodein's TypeReference keeps the ApiService type for lookups at runtime.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.TypeReference
import ru.obrorio.flighttaxi.services.network.ApiService

class ApiServiceTypeReference : TypeReference<ApiService>()
