/*
 * Kodein type token for binding and retrieving the UserService instance.
 */
package ru.obrorio.flighttaxi

import org.kodein.di.TypeReference

import ru.obrorio.flighttaxi.services.profile.UserService

class UserServiceRef : TypeReference<UserService>()
