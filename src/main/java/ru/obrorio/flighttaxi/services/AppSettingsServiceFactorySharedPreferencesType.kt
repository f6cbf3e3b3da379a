/*
 * Type token that lets Kodein resolve SharedPreferences for AppSettingsServiceFactory.
 */
package ru.obrorio.flighttaxi.services

import android.content.SharedPreferences

import org.kodein.di.TypeReference

class AppSettingsServiceFactorySharedPreferencesType : TypeReference<SharedPreferences>()
