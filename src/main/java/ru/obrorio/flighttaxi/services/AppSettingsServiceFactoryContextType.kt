/*
 * Type token that lets Kodein resolve an Android Context for AppSettingsServiceFactory.
 */
package ru.obrorio.flighttaxi.services

import android.content.Context

import org.kodein.di.TypeReference

class AppSettingsServiceFactoryContextType : TypeReference<Context>()
