/*
 * Sends the Firebase push token to the backend, debounced, and skips a token that is unchanged
 * since the last success. Each call cancels the pending job and launches a new one on the IO
 * scope. The job waits, fetches the token, compares it with the last saved one unless forced, and
 * registers it with the Mixpanel anonymous id.
 */
package ru.obrorio.flighttaxi.services.pushtokens

import com.google.firebase.messaging.FirebaseMessaging

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.kodein.di.generic.instance
import org.kodein.di.conf.KodeinGlobalAware

import pro.sollarex.shu.Result

import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.services.analytics.MixPanelInstanceProvider
import ru.obrorio.flighttaxi.services.network.putPushTokenOperation
import ru.obrorio.flighttaxi.services.network.models.req.RegisterPushTokenRequest

class PushTokenSenderWithoutRepetitions : PushTokenSenderService,
    CoroutineScope by CoroutineScopeDelegate(Dispatchers.IO), KodeinGlobalAware {

    companion object {
        /**
         * Calls less than 300 ms apart collapse into the last one, because each call cancels the
         * previous job while it is still in its delay.
         */
        private const val TIMEOUT = 300L // ms
    }

    /**
     * Set only after a successful registration, so a failed send is retried on the next call.
     */
    private var lastSavedToken: String? = null
    private var sendPushTokenJob: Job? = null

    private val mixPanelInstanceProvider: MixPanelInstanceProvider by instance()

    override fun sendPushToken(fingerPrint: String, forceSend: Boolean) {
        sendPushTokenJob?.cancel()
        sendPushTokenJob = launch {
            delay(TIMEOUT)

            val pushToken = getFirebasePushToken() ?: return@launch

            // With forceSend true, even an unchanged token is registered again.
            if (lastSavedToken == pushToken && !forceSend) return@launch

            val mixPanelAnonymousId = mixPanelInstanceProvider.mixPanelInstance.anonymousId

            val response = putPushTokenOperation(RegisterPushTokenRequest(pushToken, mixPanelAnonymousId)).run()

            if (response is Result.Success) {
                response.get()
                lastSavedToken = pushToken
            }
        }
    }

    private suspend fun getFirebasePushToken(): String? =
        suspendCoroutine { continuation ->
            FirebaseMessaging.getInstance()
                .token
                .addOnCompleteListener(
                    {
                        if (it.isSuccessful) {
                            continuation.resume(it.result)
                        } else {
                            return@addOnCompleteListener
                        }
                    },
                ).addOnFailureListener {
                    // A failed token task resumes with null, which the caller treats as no token
                    // and stops.
                    continuation.resume(null)
                }
        }
}
