/*
 * Subclassing Kodein's TypeReference keeps the MemoryLogger type for lookups at runtime.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.TypeReference
import pro.sollarex.astaroth.MemoryLogger

class MemoryLoggerTypeReference : TypeReference<MemoryLogger>()
