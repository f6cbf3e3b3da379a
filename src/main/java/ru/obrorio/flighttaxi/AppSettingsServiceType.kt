/*
 * Subclasses Kodein's TypeReference to capture AppSettingsService as a generic type token.
 */
package ru.obrorio.flighttaxi

import org.kodein.di.TypeReference

import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService

class AppSettingsServiceType : TypeReference<AppSettingsService>()
