/*
 * Recognizes pending dynamic links that carry one specific UTM source and campaign pair, and maps
 * them to an app-install data holder.
 */
package ru.obrorio.flighttaxi.core.utils

import android.net.Uri
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

class AppInstallDynamicLink : DynamicLinkHandler<DynamicLinkDataHolder.DownloadAppLinkDataHolder> {

    private val utmSourceKey = "utm_source"
    private val utmCampaignKey = "utm_campaign"

    private val availableUtmSourceValue = "miraisitemob"
    private val availableUtmCampaignValue = "popup_gotoapp"

    override suspend fun generateLink(entity: DynamicLinkDataHolder.DownloadAppLinkDataHolder): String {
        return ""
    }

    override suspend fun parseLink(link: Uri): DynamicLinkDataHolder.DownloadAppLinkDataHolder {
        return DynamicLinkDataHolder.DownloadAppLinkDataHolder()
    }

    /**
     * Returns true only when both UTM values match exactly; a missing or different source ends at
     * false before the campaign is read, and a missing or different campaign leaves the chain
     * null, so the check fails.
     */
    override fun canHandle(data: PendingDynamicLinkData): Boolean {
        return data.utmParameters.getString(utmSourceKey)
            ?.let { utmSource ->
                utmSource.takeIf { it == availableUtmSourceValue }
                ?.let { data.utmParameters.getString(utmCampaignKey) }
                ?.takeIf { it == availableUtmCampaignValue } != null
            } ?: false
    }
}
