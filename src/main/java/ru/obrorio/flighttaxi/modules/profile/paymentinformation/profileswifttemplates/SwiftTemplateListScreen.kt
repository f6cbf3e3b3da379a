/*
 * Shows saved transfer-detail templates as a vertically scrolling column of white cards, or an
 * empty-state message when there are none. SwiftTemplateListScreen picks what to draw,
 * SwiftTemplateList lays out the cards with fixed spacing, and SwiftTemplateListItem draws one
 * card. The context value and onClick callback are passed down unchanged through all three.
 * Context decides what reacts to taps: the whole card in billing, an edit label in profile, and
 * nothing for any other value.
 */
package ru.obrorio.flighttaxi.modules.profile.paymentinformation.profileswifttemplates

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.themes.appBlueColor
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.modules.profile.paymentinformation.composeviews.PaymentInformationEmptyScreen
import ru.obrorio.flighttaxi.services.network.models.res.SwiftDetails
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun SwiftTemplateListScreen(
    modifier: Modifier = Modifier,
    list: List<SwiftDetails>? = listOf(),
    context: SwiftTemplateListContext = SwiftTemplateListContext.profile,
    onClick: (SwiftDetails) -> Unit
) {
    // Children are centred, so the empty-state message sits in the middle of the area, while the
    // list fills it completely.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // A null list draws nothing inside the Box. The default empty list shows the empty-state
        // message instead.
        list?.let {
            if (it.isEmpty()) {
                PaymentInformationEmptyScreen(
                    modifier = Modifier,
                    text = stringResource(id = R.string.pmntinfoscr_invctmpltstabswitch_notmplts_txt)
                )
            } else {
                SwiftTemplateList(
                    modifier = Modifier.fillMaxSize(),
                    detailsList = it,
                    context = context,
                    onClick = onClick
                )
            }
        }
    }
}

@Composable
fun SwiftTemplateList(
    modifier: Modifier,
    detailsList: List<SwiftDetails>,
    context: SwiftTemplateListContext = SwiftTemplateListContext.profile,
    onClick: (SwiftDetails) -> Unit
) {
    // This is a plain scrolling Column rather than a lazy list, so every card is composed at once
    // however long the list is.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Spacing is 24dp at the top, then 16dp after every card including the last. For example,
        // three cards get 24 + 3 × 16 = 72dp of spacing in total.
        Spacer(modifier = Modifier.height(24.dp))
        // Each item's callback returns the same SwiftDetails it was given, so the caller's onClick
        // receives the template that was tapped.
        detailsList.map { details ->
            SwiftTemplateListItem(
                modifier = Modifier.fillMaxWidth(),
                swiftDetails = details,
                context = context
            ) { swiftDetails ->
                onClick.invoke(swiftDetails)
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Composable
fun SwiftTemplateListItem(
    modifier: Modifier,
    swiftDetails: SwiftDetails,
    context: SwiftTemplateListContext = SwiftTemplateListContext.profile,
    onClick: (SwiftDetails) -> Unit
) {
    Surface(
        // In billing the whole card selects the template
        modifier = modifier.then(
            if (context == SwiftTemplateListContext.billing)
                Modifier.noRippleClickable {
                    onClick.invoke(swiftDetails)
                }
            else Modifier
        ),
        shape = RoundedCornerShape(size = 8.dp),
        color = Color.White
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp, horizontal = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The billTo text is capped at two lines and ends with an ellipsis when longer. The
            // address below follows the same rule.
            Text(
                text = swiftDetails.billTo,
                color = Color.Black,
                style = MiraiTypography.header3,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(modifier = Modifier.height(8.dp))
            // A null address shows the grey "No address" placeholder. An empty string shows a
            // blank grey line. A non-empty address is drawn in black.
            Text(
                text = swiftDetails.address ?: "No address",
                color = if (swiftDetails.address?.isNotEmpty() == true) Color.Black else Color(0xFF999A9F),
                style = MiraiTypography.body1,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            // In profile context the card itself ignores taps, and only this edit label calls
            // onClick.
            if (context == SwiftTemplateListContext.profile) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    modifier = Modifier.noRippleClickable {
                        onClick.invoke(swiftDetails)
                    },
                    text = stringResource(id = R.string.cmn_edit_btn),
                    color = appBlueColor,
                    style = MiraiTypography.header4
                )
            }
        }
    }
}
