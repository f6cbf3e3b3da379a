/*
 * Recognizes dynamic links whose URI path ends in the bring_friend segment, and maps them to a
 * bring-friend data holder.
 */
package ru.obrorio.flighttaxi.core.utils

import android.net.Uri
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

class BringFriendDynamicLink : DynamicLinkHandler<DynamicLinkDataHolder.BringFriendLinkDataHolder> {

    private val path = "bring_friend"

    override suspend fun generateLink(entity: DynamicLinkDataHolder.BringFriendLinkDataHolder): String {
        return ""
    }

    override suspend fun parseLink(link: Uri): DynamicLinkDataHolder.BringFriendLinkDataHolder {
        return DynamicLinkDataHolder.BringFriendLinkDataHolder()
    }

    override fun canHandle(data: PendingDynamicLinkData): Boolean {
        // A null link or a path with no segments yields null, which never equals the path, so such
        // data is rejected.
        return data.link?.pathSegments?.lastOrNull() == path
    }
}
