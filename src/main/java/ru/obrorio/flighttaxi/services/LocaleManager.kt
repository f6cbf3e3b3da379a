/*
 * Picks the app locale from a country code: IT maps to Italian in Italy, and any other country
 * maps to English with country EN. It can read the locale from a Context or write it into a
 * Configuration.
 */
package ru.obrorio.flighttaxi.services

import android.content.Context
import android.content.res.Configuration
import java.util.Locale
import org.kodein.di.conf.KodeinGlobalAware

object LocaleManager : KodeinGlobalAware {

    fun getAppLocale(context: Context): Locale {
        val config = context.resources.configuration
        val countryIso = config.locale.country

        return countryToLocale(countryIso)
    }

    private fun countryToLocale(countryIso: String): Locale {
        return when (countryIso) {
            "IT" -> Locale("it", "IT")
            else -> Locale("en", "EN")
        }
    }

    fun overrideSystemLanguage(configuration: Configuration) {
        var locale = Locale.getDefault()

        // If the configuration has no locale, the JVM default locale is kept.
        configuration.locale?.country?.let { countryIso ->
            val desiredLocale = countryToLocale(countryIso)
            locale = desiredLocale
        }

        configuration.setLocale(locale)
    }
}
