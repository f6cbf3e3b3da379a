/*
 * Kodein type token for binding and retrieving the IDealsRepository implementation.
 */
package ru.obrorio.flighttaxi

import org.kodein.di.TypeReference

import ru.obrorio.flighttaxi.services.repositories.deals.IDealsRepository

class DealsRepositoryRef : TypeReference<IDealsRepository>()
