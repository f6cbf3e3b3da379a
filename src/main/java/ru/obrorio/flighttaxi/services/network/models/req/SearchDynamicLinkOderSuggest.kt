/*
 * Request body that holds the list of suggestion legs.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import ru.obrorio.flighttaxi.core.utils.SuggestLeg

public data class SearchDynamicLinkOderSuggest(
  public val legs: List<SuggestLeg>
)
