/*
 * Renders "nothing found" states as Compose UI. The two bottom sheet contents build the same
 * layout inside BaseBottomSheetDialogContent and forward their two callbacks unchanged to a border
 * button and a blue button; they differ only in the body string and the border button label.
 * SuggestNotFound is a standalone column that picks its texts, icon and title from a
 * NotFoundViewReason, wires mainButtonClick to a filled button and, for every reason except
 * LinkDateIsExpire, adds a clickable new-search text that calls newSearchClick. None of them holds
 * state beyond the remembered scroll position in each sheet.
 */
package ru.obrorio.flighttaxi.modules.dirrections.composeviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.MiraiBlueButton
import ru.obrorio.flighttaxi.core.composeviews.MiraiBorderButton
import ru.obrorio.flighttaxi.core.composeviews.dialogs.BaseBottomSheetDialogContent
import ru.obrorio.flighttaxi.core.composeviews.themes.appBlueColor
import ru.obrorio.flighttaxi.core.composeviews.themes.appRed
import ru.obrorio.flighttaxi.core.composeviews.themes.fonts.montserratFamily
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.textDim

/**
 * The caller's modifier goes only to the outer BaseBottomSheetDialogContent, while the inner
 * columns build their own modifiers. The border button is labelled with cmn_newsrch_btn and the
 * blue button with cmn_contactmgr_btn.
 */
@Composable
fun FlightNotAvailableBottomSheetDialogContent(
    modifier: Modifier,
    blueButtonAction: () -> Unit,
    borderButtonAction: () -> Unit
){
    BaseBottomSheetDialogContent(modifier = modifier) {
        // Vertical scrolling keeps the buttons reachable when the sheet is shorter than the fixed
        // content: 48dp of spacer, a 200dp image, the text, 32dp of spacer and the buttons.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(48.dp))
            // The column's horizontal alignment is Start, so this align call is what centres the
            // image. A null contentDescription leaves the image out of accessibility services.
            Image(
                painter = painterResource(id = R.drawable.ic_empty_state_search),
                contentDescription = null,
                modifier = Modifier
                    .size(width = 288.dp, height = 200.dp)
                    .align(Alignment.CenterHorizontally),
            )
            // The width matches the 288dp image, so the centred text wraps within the image's
            // bounds.
            Text(
                text = stringResource(R.string.homescr_nojetfoundbtmsht_title),
                modifier = Modifier
                    .width(288.dp)
                    .align(Alignment.CenterHorizontally),
                color = textDim,
                textAlign = TextAlign.Center,
                style = MiraiTypography.accent1
            )
            Spacer(modifier = Modifier.height(32.dp))
            // spacedBy(12.dp) places 12dp only between the two buttons. The 12dp vertical padding
            // adds space above the first button and below the last.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The border button is declared first, so it sits above the blue button.
                MiraiBorderButton(
                    modifier = Modifier.fillMaxWidth(),
                    buttonText = stringResource(id = R.string.cmn_newsrch_btn),
                    onClick = { borderButtonAction() }
                )
                MiraiBlueButton(
                    modifier = Modifier.fillMaxWidth(),
                    buttonText = stringResource(id = R.string.cmn_contactmgr_btn),
                    onClick = { blueButtonAction() }
                )
            }
        }
    }
}

/**
 * This is the same layout as FlightNotAvailableBottomSheetDialogContent. Only the body text,
 * srchscr_nojetfoundbtmsht_descr, and the border button label, cmn_view_txt, differ.
 */
@Composable
fun BoardNotFoundBottomSheetDialogContent(
    modifier: Modifier,
    blueButtonAction: () -> Unit,
    borderButtonAction: () -> Unit
){
    BaseBottomSheetDialogContent(modifier = modifier) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(48.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_empty_state_search),
                contentDescription = null,
                modifier = Modifier
                    .size(width = 288.dp, height = 200.dp)
                    .align(Alignment.CenterHorizontally),
            )
            Text(
                text = stringResource(R.string.srchscr_nojetfoundbtmsht_descr),
                modifier = Modifier
                    .width(288.dp)
                    .align(Alignment.CenterHorizontally),
                color = textDim,
                textAlign = TextAlign.Center,
                style = MiraiTypography.accent1
            )
            Spacer(modifier = Modifier.height(32.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                MiraiBorderButton(
                    modifier = Modifier.fillMaxWidth(),
                    buttonText = stringResource(id = R.string.cmn_view_txt),
                    onClick = { borderButtonAction() }
                )
                MiraiBlueButton(
                    modifier = Modifier.fillMaxWidth(),
                    buttonText = stringResource(id = R.string.cmn_contactmgr_btn),
                    onClick = { blueButtonAction() }
                )
            }
        }
    }
}

/**
 * Every parameter has a default, so a call with no arguments shows the BoardNotFound variant, and
 * both click handlers do nothing.
 */
@Composable
fun SuggestNotFound(
    modifier: Modifier = Modifier,
    reason: NotFoundViewReason = NotFoundViewReason.BoardNotFound,
    newSearchClick: () -> Unit = {},
    mainButtonClick: () -> Unit = {}
) {
    // A when used as an expression must be exhaustive, and there is no else branch, so these four
    // branches cover every NotFoundViewReason. For ServiceNotAvailable, the names in
    // notActiveCountry are joined with ", " and passed as the format argument, so countries named
    // A and B give "A, B". An empty list passes an empty argument. The LinkDateIsExpire text is a
    // literal, not a resource.
    val (reasonText, mainButtonText) = when (reason) {
        is NotFoundViewReason.BoardNotFound -> stringResource(id = R.string.srchscr_nojetfoundbtmsht_descr) to
                stringResource(R.string.cmn_viewall_btn)

        is NotFoundViewReason.FlightNotAvailable -> stringResource(id = R.string.connect_with_manager) to
                stringResource(id = R.string.cmn_contactmgr_btn)

        is NotFoundViewReason.ServiceNotAvailable -> stringResource(
            id = R.string.homescr_closedctrybtmsht_descr,
            reason.notActiveCountry.joinToString(", ") { it.name }
        ) to stringResource(id = R.string.cmn_contactmgr_btn)

        is NotFoundViewReason.LinkDateIsExpire -> "Please change the flights parameters or contact manager." to
                stringResource(id = R.string.cmn_contactmgr_btn)
    }

    // This flag picks both the icon and the title further down. ServiceNotAvailable gets
    // ic_service_problem, and the other three reasons share ic_no_bills.
    val isServiceNotAvailable = reason is NotFoundViewReason.ServiceNotAvailable
    val icon = when {
        isServiceNotAvailable -> R.drawable.ic_service_problem
        else -> R.drawable.ic_no_bills
    }

    // wrapContentHeight sizes the column to its children, and the 16dp side padding also limits
    // how wide the main button can stretch.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, end = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(24.dp))

        // The icon is a fixed 88dp square, whatever the size of the drawable.
        Image(
            painter = painterResource(icon),
            contentDescription = "",
            modifier = Modifier
                .height(88.dp)
                .width(88.dp),
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The title follows the same two-way split as the icon: homescr_closedctrybtmsht_title for
        // ServiceNotAvailable and homescr_nojetfoundbtmsht_title for all other reasons.
        val titleText = if (isServiceNotAvailable) {
            stringResource(id = R.string.homescr_closedctrybtmsht_title)
        } else {
            stringResource(id = R.string.homescr_nojetfoundbtmsht_title)
        }

        Text(
            text = titleText,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = montserratFamily,
            color = Color.Black,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(10.dp))
        // reasonText comes from the when above and, for ServiceNotAvailable, includes the joined
        // country names.
        Text(
            text = reasonText,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = montserratFamily,
            letterSpacing = 0.08.sp,
            color = Color.Black,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(40.dp))

        // This is the material Button, not material3, so the fill is set through backgroundColor.
        // Its label is mainButtonText, chosen per reason above.
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp),
            onClick = { mainButtonClick() },
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = appBlueColor, contentColor = Color.White),
        ) {
            Text(text = mainButtonText)
        }

        // LinkDateIsExpire is the only reason that hides the new-search link. For that reason the
        // main button is followed directly by the 24dp bottom spacer.
        if (reason !is NotFoundViewReason.LinkDateIsExpire){
            Spacer(modifier = Modifier.height(16.dp))
            // padding comes before clickable in the chain, so the 8dp padding is part of the touch
            // area around the text.
            Text(
                text = stringResource(R.string.cmn_newsrch_btn),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = montserratFamily,
                letterSpacing = 0.11.sp,
                color = appRed,
                modifier = Modifier
                    .padding(8.dp)
                    .clickable { newSearchClick() },
            )
        }

        // This bottom spacer matches the 24dp top spacer, keeping the content vertically balanced
        // inside the column.
        Spacer(modifier = Modifier.height(24.dp))
    }
}
