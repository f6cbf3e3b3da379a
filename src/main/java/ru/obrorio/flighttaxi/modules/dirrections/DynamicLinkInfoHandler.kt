/*
 * Sends a dynamic link payload to the DirectionBone handler that matches its concrete holder type.
 */
package ru.obrorio.flighttaxi.modules.dirrections

import ru.obrorio.flighttaxi.core.utils.DynamicLinkDataHolder
import ru.obrorio.flighttaxi.core.utils.DynamicLinkDataHolder.EmptyLegLinkDataHolder
import ru.obrorio.flighttaxi.core.utils.DynamicLinkDataHolder.SearchLinkDataHolder
import ru.obrorio.flighttaxi.core.utils.DynamicLinkDataHolder.SuggestLinkDataHolder
import ru.obrorio.flighttaxi.core.utils.DynamicLinkDataHolder.TailoredOfferDataHolder

suspend fun DirectionBone.handleDynamicLinkInfo(info: DynamicLinkDataHolder){
    when (info) {
        is SuggestLinkDataHolder -> this.handleSuggestLink(info)
        is SearchLinkDataHolder -> this.handleSearchLink(info)
        is EmptyLegLinkDataHolder -> this.handleEmptyLegLink(info)
        is TailoredOfferDataHolder -> this.handleTailoredOfferLink(info)
        else -> Unit
    }
}
