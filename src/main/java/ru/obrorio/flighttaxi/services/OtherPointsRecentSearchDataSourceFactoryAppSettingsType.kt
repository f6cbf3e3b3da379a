package ru.obrorio.flighttaxi.services

import org.kodein.di.TypeReference

import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService

/**
 * Type token keeping the full AppSettingsService type for Kodein lookup at runtime.
 */
class OtherPointsRecentSearchDataSourceFactoryAppSettingsType : TypeReference<AppSettingsService>()
