/*
 * Subclassing Kodein's TypeReference keeps the PushTokenSenderService type for lookups at runtime.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.TypeReference
import ru.obrorio.flighttaxi.services.pushtokens.PushTokenSenderService

class PushTokenSenderServiceTypeReference : TypeReference<PushTokenSenderService>()
