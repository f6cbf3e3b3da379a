/*
 * Kodein provider that picks a Context on each call. The bound Application must be an App, or the
 * cast throws. Its currentActivity is read fresh every time rather than cached.
 */
package ru.obrorio.flighttaxi.services

import android.app.Application
import android.content.Context
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance
import ru.obrorio.flighttaxi.App

internal object CurrentContextProvider : (NoArgBindingKodein<out Any>) -> Context {
    override fun invoke(provider: NoArgBindingKodein<out Any>): Context {
        // Prefers the foreground activity, otherwise the application context
        return provider.instance<Application>().let {
            (it as App).currentActivity ?: it.applicationContext
        }
    }
}
