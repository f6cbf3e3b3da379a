/*
 * Type token that lets Kodein resolve AppSettingsService for PermissionControllerFactory.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.TypeReference

import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService

class PermissionControllerFactoryAppSettingsType : TypeReference<AppSettingsService>()
