package ru.obrorio.flighttaxi.utils.utm

import android.os.Bundle

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService

/**
 * Keeps the UTM parameters of the last dynamic link that had any, until registration sends them.
 */
object UtmParametersHandler : KodeinGlobalAware {
    private val appSettings: AppSettingsService by instance()

    fun saveUtmParameters(bundle: Bundle) {
        val parameters = UtmParameters(
            source = bundle.getString("utm_source"),
            campaign = bundle.getString("utm_campaign"),
            medium = bundle.getString("utm_medium"),
        )
        if (parameters.source == null && parameters.campaign == null && parameters.medium == null) return
        appSettings.utmParametersString = parameters
    }

    fun loadUtmParameters(): UtmParameters? = appSettings.utmParametersString

    fun clear() {
        appSettings.utmParametersString = null
    }
}
