/*
 * Reads a referral id from the "ref" query parameter. canHandle accepts any link whose query names
 * include "ref", and parseLink wraps that value in a ReferralLinkDataHolder.
 */
package ru.obrorio.flighttaxi.core.utils

import android.net.Uri
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

class ReferralsDynamicLink : DynamicLinkHandler<DynamicLinkDataHolder.ReferralLinkDataHolder?> {
    private val refParametersKey = "ref"

    override suspend fun generateLink(entity: DynamicLinkDataHolder.ReferralLinkDataHolder?): String {
        return ""
    }

    override suspend fun parseLink(link: Uri): DynamicLinkDataHolder.ReferralLinkDataHolder? {
        // Returns null only when the parameter is absent; an empty value still yields a holder.
        val id = link.getQueryParameter(refParametersKey) ?: return null
        return DynamicLinkDataHolder.ReferralLinkDataHolder(id)
    }

    override fun canHandle(data: PendingDynamicLinkData): Boolean {
        return data.link?.queryParameterNames?.contains(refParametersKey) ?: false
    }
}
