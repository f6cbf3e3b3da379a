/*
 * Type token that lets Kodein resolve UserService for the account name and email controller
 * factory.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.TypeReference

import ru.obrorio.flighttaxi.services.profile.UserService

class AccountNameEmailRequestControllerFactoryUserServiceType : TypeReference<UserService>()
