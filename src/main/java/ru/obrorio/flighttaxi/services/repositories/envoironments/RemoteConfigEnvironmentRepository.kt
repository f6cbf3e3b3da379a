/*
 * Loads the environment list from Firebase Remote Config under the key "envoironments" and decodes
 * it with RemoteConfigEnvKodable into the environments property. fetch suspends the caller until
 * either the cached values are reused or fetchAndActivate finishes. It then resumes with true when
 * the key exists, and with false otherwise. The stored continuation lets a second caller detect a
 * fetch that is still in flight.
 */
package ru.obrorio.flighttaxi.services.repositories.envoironments

import android.util.Log
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import org.joda.time.DateTime
import pro.sollarex.kodable.core.types.KodablePath
import pro.sollarex.kodable.core.utils.dekode
import ru.obrorio.flighttaxi.core.config.RemoteConfigEnv
import ru.obrorio.flighttaxi.core.config.RemoteConfigEnvKodable

class RemoteConfigEnvironmentRepository : IEnvoironmentRepository {
    private val conf = Firebase.remoteConfig
    /**
     * Stays empty until a fetch resumes with true; only fetch writes it.
     */
    override var environments = emptyList<RemoteConfigEnv>()
        private set
    private var fetchContinuation: CancellableContinuation<Boolean>? = null

    init {
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 60L
            fetchTimeoutInSeconds = 60L // 1 minute
        }
    }

    override suspend fun fetch(): Boolean {
        // A caller arriving while a fetch is still suspended gets true at once, without waiting
        // for that fetch's result.
        if(fetchContinuation?.isActive == true) return true

        return suspendCancellableCoroutine { continuation ->
            this.fetchContinuation = continuation

            Log.e("FETCH_CONFIG", "last fetch millis is: ${conf.info.fetchTimeMillis} now time millis is: ${DateTime.now().millis} diff is: ${DateTime.now().millis - conf.info.fetchTimeMillis} lastFetchStatus is: ${conf.info.lastFetchStatus}")

            // Кейс, когда нужно закешировать
            if(conf.info.lastFetchStatus == FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS && conf.info.fetchTimeMillis > (DateTime.now().millis - 60 * 1000)) {
                Log.e("FETCH_CONFIG", "CASH")
                conf.all["envoironments"]?.asString()?.let {
                    environments = RemoteConfigEnvKodable.list.dekode(it, KodablePath("envoironments"))
                    continuation.resume(true)
                } ?: continuation.resume(false)

                return@suspendCancellableCoroutine
            }

            conf.fetchAndActivate().apply {
                addOnSuccessListener {
                    Log.e("FETCH_CONFIG", "FETCH")
                    conf.all["envoironments"]?.asString()?.let {
                        environments = RemoteConfigEnvKodable.list.dekode(it, KodablePath("envoironments"))
                        continuation.resume(true)
                    } ?: continuation.resume(false)
                }

                // Any fetch error resumes with false and leaves environments unchanged.
                addOnFailureListener {
                    continuation.resume(false)
                }
            }
        }
    }
}
