/*
 * Subclassing Kodein's TypeReference keeps the IEnvoironmentRepository interface type for lookups
 * at runtime.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.TypeReference
import ru.obrorio.flighttaxi.services.repositories.envoironments.IEnvoironmentRepository

class IEnvoironmentRepositoryTypeReference : TypeReference<IEnvoironmentRepository>()
