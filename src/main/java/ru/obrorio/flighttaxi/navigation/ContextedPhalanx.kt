/*
 * Extends AnalyticsPhalanx with string lookups that read resources from a Context, which Kodein
 * resolves from the global container by the App tag on first access.
 */
package ru.obrorio.flighttaxi.navigation

import android.content.Context

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.obrorio.flighttaxi.App
import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx

open class ContextedPhalanx : AnalyticsPhalanx(), KodeinGlobalAware {

    val `context` by instance<Context>(App)

    fun getString(stringId: Int): String = context.resources.getString(stringId)

    fun getString(stringId: Int, vararg formatArgs: Any): String {
        return context.resources.getString(stringId, *formatArgs)
    }

}
