/*
 * Resolves a Firebase Dynamic Link, from either an Intent or a Uri, into a pair of the first
 * matching handler (null if none matches) and the deep link Uri. Each lookup wraps the Firebase
 * task callbacks in suspendCoroutine, so the caller suspends until the success or failure listener
 * resumes it. Failures are recorded to Crashlytics and return null, as does a result without a
 * link. UTM parameters are saved as a side effect before the handler lookup.
 */
package ru.obrorio.flighttaxi.modules.qrcode

import android.content.Intent
import android.net.Uri
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import ru.obrorio.flighttaxi.core.dynamiclinks.DynamicLinksHolder
import ru.obrorio.flighttaxi.core.utils.DynamicLinkHandler
import ru.obrorio.flighttaxi.utils.utm.UtmParametersHandler

object DynamicLinkReceiver {

    /**
     * The whole-intent lookup runs only when intent.data is null or its Uri lookup returns null,
     * so one intent can cause two Firebase lookups.
     */
    suspend fun receiveLink(intent: Intent): Pair<DynamicLinkHandler<*>?, Uri>? =
        intent.data?.let { receiveLinkByUri(it) } ?: receiveLinkByIntent(intent)

    private suspend fun receiveLinkByIntent(intent: Intent): Pair<DynamicLinkHandler<*>?, Uri>? =
        suspendCoroutine { continuation ->
            Firebase.dynamicLinks
                .getDynamicLink(intent)
                .addOnSuccessListener {
                    // A null result or a result with no link resumes with null; on this path UTM
                    // parameters are then not saved.
                    val link = it?.link ?: run {
                        continuation.resume(null)
                        return@addOnSuccessListener
                    }

                    UtmParametersHandler.saveUtmParameters(it.utmParameters)

                    // find takes the first handler in holder order whose canHandle accepts the
                    // data; the pair is returned even with a null handler, so callers still get
                    // the link.
                    val handler = DynamicLinksHolder.linkHandlers.find { handler -> handler.canHandle(it) }
                    continuation.resume(handler to link)
                }
                .addOnFailureListener {
                    // Errors never propagate to the caller; they are logged and turned into a null
                    // result.
                    Firebase.crashlytics.recordException(it)
                    continuation.resume(null)
                }
        }

    suspend fun receiveLinkByUri(uri: Uri): Pair<DynamicLinkHandler<*>?, Uri>? =
        suspendCoroutine { continuation ->
            Firebase.dynamicLinks
                .getDynamicLink(uri)
                .addOnSuccessListener {
                    if (it == null) {
                        continuation.resume(null)
                        return@addOnSuccessListener
                    }
                    
                    // Unlike the intent path, UTM parameters are saved before the link check, so
                    // they are kept even when the link is missing.
                    UtmParametersHandler.saveUtmParameters(it.utmParameters)

                    val link = it.link ?: run {
                        continuation.resume(null)
                        return@addOnSuccessListener
                    }
                    val handler = DynamicLinksHolder.linkHandlers.find { handler -> handler.canHandle(it) }
                    continuation.resume(handler to link)
                }
                .addOnFailureListener {
                    Firebase.crashlytics.recordException(it)
                    continuation.resume(null)
                }
        }

}
