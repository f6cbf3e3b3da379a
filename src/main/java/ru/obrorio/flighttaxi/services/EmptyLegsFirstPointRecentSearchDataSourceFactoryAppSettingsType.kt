/*
 * Type token that lets Kodein resolve AppSettingsService for the first-point empty-legs
 * recent-search data source.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.TypeReference

import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService

class EmptyLegsFirstPointRecentSearchDataSourceFactoryAppSettingsType : TypeReference<AppSettingsService>()
