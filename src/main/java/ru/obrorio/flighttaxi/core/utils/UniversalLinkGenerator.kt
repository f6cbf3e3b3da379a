/*
 * Contract for turning a built Uri plus entity data into a shareable link string.
 */
package ru.obrorio.flighttaxi.core.utils

import android.net.Uri

interface UniversalLinkGenerator {
    suspend fun generateUniversalLink(uri: Uri, entity: DynamicLinkDataHolder): String
}
