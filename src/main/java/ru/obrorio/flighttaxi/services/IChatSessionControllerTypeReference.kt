/*
 * Subclassing Kodein's TypeReference keeps the IChatSessionController interface type for lookups
 * at runtime.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.TypeReference
import ru.obrorio.flighttaxi.modules.supportchat.chatsession.IChatSessionController

class IChatSessionControllerTypeReference : TypeReference<IChatSessionController>()
