package ru.obrorio.flighttaxi.services.analytics

import android.content.Context

/**
 * Holds the app's Mixpanel instance. There is no Mixpanel library in this build: the instance is
 * the project's own plain stand-in (MixPanelInstance), which keeps its ids in SharedPreferences and
 * the tracked events in memory.
 */
class MixPanelInstanceProvider(context: Context) {

    internal val context: Context = context.applicationContext

    val mixPanelInstance = MixPanelInstance(this.context)
}
