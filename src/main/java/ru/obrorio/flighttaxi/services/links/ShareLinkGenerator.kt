/*
 * Builds share deep links by sending each supported data holder type to its matching handler from
 * DynamicLinksHolder.linkHandlers and returning that handler's result. A model of any other type
 * yields null.
 */
package ru.obrorio.flighttaxi.services.links

import ru.obrorio.flighttaxi.core.dynamiclinks.DynamicLinksHolder
import ru.obrorio.flighttaxi.core.utils.DynamicLinkDataHolder
import ru.obrorio.flighttaxi.core.utils.EmptyLegDynamicUniversalLink
import ru.obrorio.flighttaxi.core.utils.SearchDynamicUniversalLink
import ru.obrorio.flighttaxi.core.utils.SuggestDynamicUniversalLink

class ShareLinkGenerator : LinkGenerator {

    /**
     *  Создание deep ссылки
     */
    override suspend fun <T> generateLink(model: T): String? = when (model) {
        is DynamicLinkDataHolder.SuggestLinkDataHolder -> prepareOrderSuggestDynamicLink(model)
        is DynamicLinkDataHolder.SearchLinkDataHolder -> prepareSearchDynamicLink(model)
        is DynamicLinkDataHolder.EmptyLegLinkDataHolder -> prepareEmptyLegDynamicLink(model)
        else -> null
    }

    private suspend fun prepareEmptyLegDynamicLink(model: DynamicLinkDataHolder.EmptyLegLinkDataHolder): String? {
        // Takes the first registered handler of this type. If none is registered, first throws
        // NoSuchElementException, so the handler must be in linkHandlers before a link is shared.
        val link =
            DynamicLinksHolder.linkHandlers.first { it is EmptyLegDynamicUniversalLink } as EmptyLegDynamicUniversalLink
        // A null result from the handler goes straight back to the caller of generateLink.
        return link.generateLink(model)
    }

    private suspend fun prepareSearchDynamicLink(model: DynamicLinkDataHolder.SearchLinkDataHolder): String? {
        val link =
            DynamicLinksHolder.linkHandlers.first { it is SearchDynamicUniversalLink } as SearchDynamicUniversalLink
        return link.generateLink(model)
    }

    private suspend fun prepareOrderSuggestDynamicLink(model: DynamicLinkDataHolder.SuggestLinkDataHolder): String? {
        val link =
            DynamicLinksHolder.linkHandlers.first { it is SuggestDynamicUniversalLink } as SuggestDynamicUniversalLink
        // Same lookup as the other two prepare methods, differing only in the handler type it
        // matches.
        return link.generateLink(model)
    }
}
