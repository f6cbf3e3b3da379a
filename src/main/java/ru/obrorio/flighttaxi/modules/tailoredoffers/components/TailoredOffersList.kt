/*
 * Stacks one TailoredOffersCard per deal in a column with 12dp gaps. Each tap calls onCardClick
 * with that deal's id.
 */
package ru.obrorio.flighttaxi.modules.tailoredoffers.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.services.network.models.res.Deal

@Composable
fun TailoredOffersList(
  modifier: Modifier,
  tailedOffers: List<Deal>,
  onCardClick: (dealId: String) -> Unit
) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(12.dp),
    horizontalAlignment = Alignment.Start
  ) {
    // Cards follow list order, and an empty list gives an empty column. Each click lambda captures
    // its own deal, so the id matches the card tapped.
    tailedOffers.forEach { deal ->
      TailoredOffersCard(
        modifier = Modifier.fillMaxWidth(),
        offer = deal,
        onClick = { onCardClick.invoke(deal.id) }
      )
    }
  }
}
