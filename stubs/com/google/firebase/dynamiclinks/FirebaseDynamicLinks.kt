// Stand-in for Firebase Dynamic Links (the outside link-shortening service). A short link is made
// from the builder's parameters and kept in memory; getDynamicLink resolves it (or a long link
// with a "link" parameter) back to its deep link and UTM parameters; any other URI is no dynamic
// link (null data).
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {

    private val longLinksByShortLink = mutableMapOf<String, Uri>()

    fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData> =
        Tasks.forResult(intent.data?.let { resolve(it) })

    fun getDynamicLink(uri: Uri): Task<PendingDynamicLinkData> = Tasks.forResult(resolve(uri))

    internal fun buildShortDynamicLink(builder: DynamicLink.Builder, suffix: Int): Task<ShortDynamicLink> {
        val longLink = builder.buildLongLink()
        val shortLink = synchronized(longLinksByShortLink) {
            val length = if (suffix == ShortDynamicLink.Suffix.UNGUESSABLE) 17 else 4
            var path: String
            do {
                path = (1..length).map { suffixChars.random() }.joinToString("")
            } while (longLinksByShortLink.containsKey(shortLinkFor(builder, path)))
            shortLinkFor(builder, path).also { longLinksByShortLink[it] = longLink }
        }
        return Tasks.forResult(ShortDynamicLink(Uri.parse(shortLink)))
    }

    private fun shortLinkFor(builder: DynamicLink.Builder, path: String): String =
        builder.domainUriPrefix.orEmpty().trimEnd('/') + "/" + path

    private fun resolve(uri: Uri): PendingDynamicLinkData? {
        val longLink = synchronized(longLinksByShortLink) { longLinksByShortLink[uri.toString()] } ?: uri
        val link = longLink.getQueryParameter("link") ?: return null
        val utmParameters = Bundle()
        listOf("utm_source", "utm_medium", "utm_campaign").forEach { key ->
            longLink.getQueryParameter(key)?.let { utmParameters.putString(key, it) }
        }
        return PendingDynamicLinkData(Uri.parse(link), utmParameters)
    }

    companion object {
        private val suffixChars = ('a'..'z') + ('A'..'Z') + ('0'..'9')

        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = instance
    }
}
