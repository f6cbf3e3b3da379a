/*
 * Draws a scrolling list of hot offers: a header line with the total count, then one card per
 * paged item, with each card's click passed to onClick. The caller owns the scroll and paging
 * state.
 */
package ru.obrorio.flighttaxi.modules.emptylegs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.google.accompanist.placeholder.placeholder
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.modules.emptylegs.views.EmptyLegCard
import ru.obrorio.flighttaxi.services.network.models.res.HotOffer
import ru.obrorio.flighttaxi.ui.theme.frameGrey
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.textDim

@Composable
fun EmptyLegsListContent(
	modifier: Modifier,
	scrollState: LazyListState,
	items: LazyPagingItems<HotOffer>,
	totalCount: Int,
	onClick: (HotOffer) -> Unit,
) {
	LazyColumn(
		modifier = modifier,
		state = scrollState,
		contentPadding = PaddingValues(16.dp, 16.dp),
		verticalArrangement = Arrangement.spacedBy(8.dp),
	) {

		item {
			Text(
				stringResource(R.string.allemptyscr_numflights_txt, totalCount),
				modifier = Modifier.placeholder(
					color = frameGrey,
					visible = totalCount == 0
				),
				color = textDim,
				style = MiraiTypography.body5
			)
		}

		items(items.itemCount) { index ->
			val item = items[index]

			EmptyLegCard(item) { onClick(it) }
		}
	}
}
