/*
 * Builds and reads shareable search links. generateLink packs the query model through
 * PackSearchLinkJson, builds an https URL on the remote-config authority under "search", and hands
 * it to the delegated universal link generator. parseLink reverses this with UnpackJson and
 * dekode. canHandle matches the same path.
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
import ru.obrorio.flighttaxi.services.network.PackSearchLinkJson
import ru.obrorio.flighttaxi.services.network.UnpackJson
import ru.obrorio.flighttaxi.services.network.models.req.SearchDynamicLinkOderSuggestKodable

class SearchDynamicUniversalLink : DynamicLinkHandler<DynamicLinkDataHolder.SearchLinkDataHolder>, KodeinGlobalAware, UniversalLinkGenerator by UniversalLinkGeneratorDelegate() {

    private val remoteConfig: RemoteConfig by instance()

    /**
     * This value is read once at construction, so later config changes do not reach this instance.
     * It relies on remoteConfig being declared above it.
     */
    private val linkBaseUrl = remoteConfig.searchLinkAuthority
    private val queryKey = "query"
    private val filtersKey = "filters"
    private val path = "search"

    override suspend fun generateLink(entity: DynamicLinkDataHolder.SearchLinkDataHolder): String {
        val serializedSuggest = PackSearchLinkJson.call(entity.queryModel).getOrThrow().value


        val builder = Uri.Builder()
            .scheme("https")
            .authority(linkBaseUrl)
            .path(path)
            .appendQueryParameter(queryKey, serializedSuggest)

        // Empty filters omit the parameter. For example, [a, b] adds filters=a,b, so a filter
        // containing a comma will not split back to the same list.
        entity.filters.takeIf { it.isNotEmpty() }?.joinToString(",")?.let{
            builder.appendQueryParameter(filtersKey, it)
        }

        val link = Uri.parse(builder.build().toString())
        return generateUniversalLink(link, entity)
    }

    override suspend fun parseLink(link: Uri): DynamicLinkDataHolder.SearchLinkDataHolder {
        val suggestJson = link.getQueryParameter(queryKey)
        // A missing query parameter is passed on as an empty value, and a failed unpack throws via
        // getOrThrow.
        val rawSuggestJson = UnpackJson.read(parameters = mapOf("data" to suggestJson.orEmpty())).getOrThrow().value
        val filtersParameter = link.getQueryParameter(filtersKey)
        val filters = filtersParameter?.split(",") ?: emptyList()

        val queryModel = SearchDynamicLinkOderSuggestKodable.dekode(rawSuggestJson)

        return DynamicLinkDataHolder.SearchLinkDataHolder(
            queryModel = queryModel,
            filters = filters
        )
    }

    override fun canHandle(data: PendingDynamicLinkData): Boolean {
        // Only the last segment counts, so /x/search matches but /search/x does not.
        return data.link?.pathSegments?.lastOrNull() == path
    }
}
