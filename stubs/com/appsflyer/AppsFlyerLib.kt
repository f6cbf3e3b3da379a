// Stand-in for the AppsFlyer SDK (the outside attribution and analytics service): records what it
// is given (key, start, uninstall token, events) and sends nothing.
package com.appsflyer

import android.content.Context

class AppsFlyerLib private constructor() {

    var devKey: String? = null
        private set
    var isStarted = false
        private set
    var uninstallToken: String? = null
        private set

    /**
     * Every event given to logEvent, in order: its name and values.
     */
    val loggedEvents: List<Pair<String, Map<String, Any>?>>
        get() = synchronized(events) { events.toList() }

    private val events = mutableListOf<Pair<String, Map<String, Any>?>>()

    fun init(key: String, conversionDataListener: Any?, context: Context): AppsFlyerLib = apply { devKey = key }

    fun start(context: Context) {
        isStarted = true
    }

    fun updateServerUninstallToken(context: Context, token: String) {
        uninstallToken = token
    }

    fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any>?) {
        synchronized(events) { events += eventName to eventValues }
    }

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
