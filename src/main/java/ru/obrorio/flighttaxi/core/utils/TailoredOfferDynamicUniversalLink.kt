/*
 * Builds a shareable link for a tailored offer and reads an offer back from an incoming link.
 * generateLink builds an https Uri from the remote-config authority, the packages_deals path and
 * an id query parameter, then hands it to the delegated generateUniversalLink for shortening.
 * parseLink recovers only the id. canHandle picks out links whose last path segment is
 * packages_deals.
 */
package ru.obrorio.flighttaxi.core.utils

import android.net.Uri
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.obrorio.flighttaxi.core.config.RemoteConfig
import ru.obrorio.flighttaxi.core.utils.DynamicLinkDataHolder.TailoredOfferDataHolder
import ru.obrorio.flighttaxi.services.network.models.res.Price

class TailoredOfferDynamicUniversalLink: DynamicLinkHandler<TailoredOfferDataHolder>,
    KodeinGlobalAware,
    UniversalLinkGenerator by UniversalLinkGeneratorDelegate() {

    private val remoteConfig: RemoteConfig by instance()
    private val path = "packages_deals"

    private val eventIdKey = "id"

    /**
     * Read once when the object is built, so later remote config changes don't reach links from
     * this instance.
     */
    private val linkBaseUrl: String = remoteConfig.searchLinkAuthority

    //todo добавить параметры
    override suspend fun generateLink(entity: TailoredOfferDataHolder): String {
        val link = Uri.Builder()
            .scheme("https")
            .authority(linkBaseUrl)
            .path(path)
            .appendQueryParameter(eventIdKey, entity.id)
            .build()

        return generateUniversalLink(Uri.parse("$link"), entity)
    }

    override suspend fun parseLink(link: Uri): TailoredOfferDataHolder? {
        //TODO добавить обработку остальных параметров

        val eventId = link.getQueryParameter(eventIdKey) ?: return null

        // Only the id survives the round trip: the description, image and currency come back empty
        // and the price comes back as zero.
        return TailoredOfferDataHolder(eventId, "", Price.ZERO, "")
    }

    override fun canHandle(data: PendingDynamicLinkData): Boolean {
        return data.link?.pathSegments?.lastOrNull() == path
    }
}
