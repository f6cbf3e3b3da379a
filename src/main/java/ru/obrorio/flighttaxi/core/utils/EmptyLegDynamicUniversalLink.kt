/*
 * Builds and reads app links that share an empty-leg offer. generateLink packs the offer into a
 * JSON string with PackEmptyLegLinkJson. It puts that string in an https URL on the remote-config
 * authority under the emptyLegSearch path, along with pax, date, price, currency and board number,
 * and hands it to the delegated universal-link generator. parseLink goes the other way: it unpacks
 * the query parameter, decodes the short offer data, fetches the full offer by company id and leg
 * id, and rebuilds the holder from the other parameters. canHandle accepts only links whose last
 * path segment is that same path.
 */
package ru.obrorio.flighttaxi.core.utils

import android.net.Uri

import com.google.firebase.dynamiclinks.PendingDynamicLinkData

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.sollarex.kodable.core.utils.dekode
import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.getOrThrow
import pro.sollarex.shu.resource.operations.call
import pro.sollarex.shu.resource.operations.read

import ru.obrorio.flighttaxi.core.config.RemoteConfig
import ru.obrorio.flighttaxi.core.utils.DynamicLinkDataHolder.EmptyLegLinkDataHolder
import ru.obrorio.flighttaxi.services.network.GetEmptyLeg
import ru.obrorio.flighttaxi.services.network.PackEmptyLegLinkJson
import ru.obrorio.flighttaxi.services.network.UnpackJson
import ru.obrorio.flighttaxi.services.network.models.res.EmptyLegShortData
import ru.obrorio.flighttaxi.services.network.models.res.EmptyLegShortDataKodable
import ru.obrorio.flighttaxi.services.network.models.res.HotOffer

class EmptyLegDynamicUniversalLink : DynamicLinkHandler<EmptyLegLinkDataHolder>, KodeinGlobalAware,
    UniversalLinkGenerator by UniversalLinkGeneratorDelegate() {

    private val remoteConfig: RemoteConfig by instance()
    private val priceKey = "expected_price_value"
    private val currencyKey = "expected_price_currency"
    private val flightClassKey = "expected_aircraft"
    /**
     * Read once when the instance is constructed, so remoteConfig must be resolvable through
     * Kodein at that moment.
     */
    private val linkBaseUrl = remoteConfig.searchLinkAuthority
    private val paxKey = "expected_pax"
    private val dateKey = "expected_date"
    private val queryKey = "query"
    private val path = "emptyLegSearch"

    override suspend fun generateLink(entity: EmptyLegLinkDataHolder): String {
        // If packing fails, generateLink throws instead of producing a link without the offer.
        val query =
            PackEmptyLegLinkJson.call(entity.offer).getOrThrow().value

        // A null pax falls back to the offer's minimum pax, and a null price is written as 0.
        val emptyLegLink = Uri.Builder()
            .scheme("https")
            .authority(linkBaseUrl)
            .path(path)
            .appendQueryParameter(paxKey, entity.pax?.toString() ?: entity.offer.paxMin.toString())
            .appendQueryParameter(dateKey, entity.date)
            .appendQueryParameter(queryKey, query)
            .appendQueryParameter(priceKey, entity.price?.toString() ?: "0")
            .appendQueryParameter(currencyKey, entity.currency)
            .appendQueryParameter(flightClassKey, entity.boardNumber)
            .build()
            .toString()

        return generateUniversalLink(Uri.parse(emptyLegLink), entity)
    }

    override suspend fun parseLink(link: Uri): EmptyLegLinkDataHolder? {
        val categoryQuery = link.getQueryParameter(queryKey)

        // A missing query parameter is sent as an empty data string, and a failed unpack throws
        // instead of returning null.
        val emptyLegDetail = UnpackJson
            .read(
                parameters = mapOf(
                    "data" to categoryQuery.orEmpty()
                )
            ).getOrThrow().value

        val emptyLeg: EmptyLegShortData = EmptyLegShortDataKodable.dekode(emptyLegDetail)

        // A failed fetch becomes null here, which makes parseLink return null instead of throwing.
        val offer: HotOffer? = GetEmptyLeg
            .read(parameters = mapOf("company_id" to emptyLeg.companyId, "empty_leg_id" to emptyLeg.id))
            .getOrNull()?.value

        // A non-numeric price or pax throws NumberFormatException, and a price written as the 0
        // fallback comes back as 0, not null.
        val expectedPriceValue = link.getQueryParameter(priceKey)?.toInt()
        val expectedPriceCurrency = link.getQueryParameter(currencyKey)
        val expectedAircraftClass = link.getQueryParameter(flightClassKey)
        val extectedPax = link.getQueryParameter(paxKey)
        val expectedDate = link.getQueryParameter(dateKey)

        return offer?.let {
            EmptyLegLinkDataHolder(
                offer = it,
                price = expectedPriceValue,
                currency = expectedPriceCurrency,
                boardNumber = expectedAircraftClass,
                pax = extectedPax?.toInt(),
                date = expectedDate
            )
        }
    }

    override fun canHandle(data: PendingDynamicLinkData): Boolean {
        // Compares against the same path segment that generateLink writes, so links built here
        // route back to this handler.
        return data.link?.pathSegments?.lastOrNull() == path
    }
}
