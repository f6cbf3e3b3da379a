/*
 * Composable screen that shows a back-button toolbar with a centered title above a vertically
 * scrolling list of deals. It keeps no state of its own apart from the list's scroll position. The
 * caller supplies the deals and handles both events: a tap on the back icon calls onBack, and a
 * tap on a card passes the card's String to onCardClick.
 */
package ru.obrorio.flighttaxi.modules.tailoredoffers.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.modules.tailoredoffers.components.TailoredOffersList
import ru.obrorio.flighttaxi.services.network.models.res.Deal
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun PackageAndDealsScreen(
    modifier: Modifier,
    deals: List<Deal>,
    onBack: () -> Unit,
    onCardClick: (String) -> Unit
) {
    // The caller's modifier is applied only to this outer column, and each child builds its own
    // modifier.
    Column(modifier = modifier) {
        // toolbar
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .padding(horizontal = 16.dp)
                .height(48.dp),
        ) {
            // Inside the fixed 48dp box, which sits below the status bar, the icon is pinned to
            // the start while the title stays centered on the full width.
            Image(
                painter = painterResource(R.drawable.ic_toolbar_back),
                contentDescription = "",
                modifier = Modifier
                    .noRippleClickable { onBack() }
                    .align(Alignment.CenterStart)
            )

            Text(
                text = stringResource(R.string.homescr_tailrdofrs_title),
                modifier = Modifier
                    .align(Alignment.Center),
                style = MiraiTypography.header5,
            )
        }

        // Modifier order matters here: the horizontal padding comes before verticalScroll, so it
        // stays fixed, while the top padding comes after it, so that 16dp gap scrolls away with
        // the list.
        TailoredOffersList(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState())
                .padding(top = 16.dp),
            tailedOffers = deals,
            onCardClick = { onCardClick(it) }
        )
    }
}
