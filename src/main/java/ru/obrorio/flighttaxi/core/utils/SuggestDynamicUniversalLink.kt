/*
 * Builds and reads share links for a suggested flight search. generateLink packs the search query
 * into JSON text and puts it, with price, currency and aircraft type id, into an https URL under
 * the "suggest" path. It then hands that URL to the delegated universal link generator. canHandle
 * picks incoming dynamic links by that path, and parseLink reverses the packing.
 */
package ru.obrorio.flighttaxi.core.utils

import android.net.Uri
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.sollarex.kodable.core.utils.dekode
import pro.sollarex.shu.getOrThrow
import pro.sollarex.shu.resource.operations.call
import pro.sollarex.shu.resource.operations.read
import ru.obrorio.flighttaxi.core.config.RemoteConfig
import ru.obrorio.flighttaxi.core.utils.DynamicLinkDataHolder.SuggestLinkDataHolder
import ru.obrorio.flighttaxi.services.network.PackSearchLinkJson
import ru.obrorio.flighttaxi.services.network.UnpackJson
import ru.obrorio.flighttaxi.services.network.models.req.SearchDynamicLinkOderSuggestKodable

class SuggestDynamicUniversalLink : DynamicLinkHandler<SuggestLinkDataHolder>,
  KodeinGlobalAware,
  UniversalLinkGenerator by UniversalLinkGeneratorDelegate() {

  private val remoteConfig: RemoteConfig by instance()
  private val priceKey = "expected_price_value"
  private val currencyKey = "expected_price_currency"
  private val flightTypeIdKey = "expected_aircraft_type_id"
  /**
   * Read once at construction from the injected remote config, so remoteConfig must be resolvable
   * when this object is created.
   */
  private val linkBaseUrl: String = remoteConfig.searchLinkAuthority
  private val queryKey = "query"
  private val path = "suggest"

  override suspend fun generateLink(entity: SuggestLinkDataHolder): String {

    // getOrThrow turns a failed pack call into an exception out of generateLink.
    val query =
      PackSearchLinkJson.call(entity.queryModel)
        .getOrThrow()
        .value
    // A null price is sent as "0"; for example, price 1500 gives expected_price_value=1500. The
    // built string is parsed back into a Uri for generateUniversalLink.
    val generatedUrl = Uri.Builder()
      .scheme("https")
      .authority(linkBaseUrl)
      .path(path)
      .appendQueryParameter(queryKey, query)
      .appendQueryParameter(priceKey, entity.price?.toString() ?: "0")
      .appendQueryParameter(currencyKey, entity.currency)
      .appendQueryParameter(flightTypeIdKey, entity.flightTypeId)
      .build()
      .toString()
      .let { Uri.parse(it) }

    return generateUniversalLink(generatedUrl, entity)
  }

  override fun canHandle(data: PendingDynamicLinkData): Boolean {
    // Only the last path segment counts, so any link whose path ends in "suggest" matches. A
    // missing link gives null and so false.
    val lastPathSegment = data.link?.pathSegments?.lastOrNull()
    return lastPathSegment == path
  }

  override suspend fun parseLink(link: Uri): SuggestLinkDataHolder {
    val queryParameter = link.getQueryParameter(queryKey)
    // A missing query parameter is sent as an empty data value rather than null.
    val jsonQuery = UnpackJson.read(parameters = mapOf("data" to queryParameter.orEmpty()))
      .getOrThrow()
      .value
    // toInt throws on a non-numeric price, while a missing one stays null.
    val price = link.getQueryParameter(priceKey)?.toInt()
    val currency = link.getQueryParameter(currencyKey)
    val flightTypeId = link.getQueryParameter(flightTypeIdKey)
    // The unpacked JSON is decoded into the search request model carried by the holder.
    val dataHolder = SearchDynamicLinkOderSuggestKodable
      .dekode(jsonQuery)

    return SuggestLinkDataHolder(dataHolder, price, currency, flightTypeId)
  }
}
