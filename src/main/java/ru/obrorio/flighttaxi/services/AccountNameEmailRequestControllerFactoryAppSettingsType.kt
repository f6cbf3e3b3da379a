/*
 * Type token that lets Kodein resolve AppSettingsService for the account name and email controller
 * factory.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.TypeReference

import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService

class AccountNameEmailRequestControllerFactoryAppSettingsType : TypeReference<AppSettingsService>()
