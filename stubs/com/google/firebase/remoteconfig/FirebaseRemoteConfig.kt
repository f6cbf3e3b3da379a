// Stand-in for Firebase Remote Config (the outside configuration service): the values are set
// locally (setDefaultsAsync, e.g. from a test), a fetch always succeeds at once and activates
// them. "envoironments" starts as an empty environment list.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {

    private val values = mutableMapOf("envoironments" to """{"envoironments":[]}""")

    var info = FirebaseRemoteConfigInfo(LAST_FETCH_STATUS_NO_FETCH_YET, -1L)
        private set

    val all: Map<String, FirebaseRemoteConfigValue>
        get() = values.mapValues { (_, value) -> FirebaseRemoteConfigValue(value) }

    /**
     * A fetch never waits here, so the fetch interval and timeout change nothing.
     */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    /**
     * Sets values locally; each value is kept as its string form.
     */
    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        defaults.forEach { (key, value) -> values[key] = value.toString() }
        return Tasks.forResult(null)
    }

    fun fetchAndActivate(): Task<Boolean> {
        info = FirebaseRemoteConfigInfo(LAST_FETCH_STATUS_SUCCESS, System.currentTimeMillis())
        return Tasks.forResult(true)
    }

    companion object {
        const val LAST_FETCH_STATUS_SUCCESS = -1
        const val LAST_FETCH_STATUS_NO_FETCH_YET = 0

        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}

class FirebaseRemoteConfigValue internal constructor(private val value: String) {
    fun asString(): String = value
}

class FirebaseRemoteConfigInfo internal constructor(val lastFetchStatus: Int, val fetchTimeMillis: Long)

class FirebaseRemoteConfigSettings private constructor(
    val minimumFetchIntervalInSeconds: Long,
    val fetchTimeoutInSeconds: Long,
) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 12 * 60 * 60L
        var fetchTimeoutInSeconds: Long = 60L

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds, fetchTimeoutInSeconds)
    }
}
