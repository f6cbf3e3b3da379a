/*
 * Contract for each link type: canHandle picks a handler, parseLink builds its holder, and
 * generateLink goes the other way.
 */
package ru.obrorio.flighttaxi.core.utils

import android.net.Uri
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

interface DynamicLinkHandler<T : DynamicLinkDataHolder?> {
    suspend fun parseLink(link: Uri): T?

    fun canHandle(data: PendingDynamicLinkData): Boolean

    suspend fun generateLink(entity: T): String
}
