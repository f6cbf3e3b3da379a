/*
 * Renders a panel listing what changed in an order's legs: a small handle bar and a title at the
 * top, a horizontal pager with one card per changed leg, and a footer with a page indicator and an
 * OK button that calls bone.onOkClick. Each card picks one of three layouts from the leg's
 * LegChanges: an aircraft class change plus other field changes, a class change alone, or only the
 * field-changes table. Class details are looked up by id in
 * AircraftClassStorage.aircraftClassList. Field rows come from LegChanges.toFieldChanges and are
 * drawn by InformationTable.
 */
package ru.obrorio.flighttaxi.modules.information

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.NetworkImage
import ru.obrorio.flighttaxi.core.tables.information.InformationTable
import ru.obrorio.flighttaxi.services.network.models.req.ConfirmOrderLeg
import ru.obrorio.flighttaxi.services.network.models.req.LegChanges
import ru.obrorio.flighttaxi.services.network.models.res.OrderInfo
import ru.obrorio.flighttaxi.services.storages.AircraftClassStorage
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.backgroundPrimary
import ru.obrorio.flighttaxi.ui.theme.backgroundTertiary
import ru.obrorio.flighttaxi.ui.theme.dividerDark
import ru.obrorio.flighttaxi.ui.theme.primaryBlue
import ru.obrorio.flighttaxi.ui.theme.textDim
import ru.obrorio.flighttaxi.ui.theme.textPrimary

@Composable
fun OrderChangesContent(
    modifier: Modifier,
    order: OrderInfo,
    bone: OrderChangesBone,
) {
    // The pager state is created once here so the pager and the footer indicator read the same
    // page count and current page.
    val pagerState = rememberPagerState()
    ConstraintLayout(
        modifier = modifier,
    ) {
        // The anchor is the handle bar, titleRef is the heading and buttonRef is the footer. The
        // pager links to both titleRef and buttonRef, so those two must keep their constraints or
        // the pager's height is no longer bounded between them.
        val (anchor, pagerRef, buttonRef, titleRef) = createRefs()
        Box(
            modifier = Modifier
                .size(width = 40.dp, height = 6.dp)
                .background(
                    color = Color(0xFFEEEDF5),
                    shape = RoundedCornerShape(3.dp),
                )
                .constrainAs(anchor) {
                    top.linkTo(parent.top, margin = 8.dp)
                    centerHorizontallyTo(parent)
                },
        )
        Column(
            Modifier
                .fillMaxWidth()
                .constrainAs(titleRef) {
                    top.linkTo(anchor.bottom, margin = 16.dp)
                },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(id = R.string.ordrscr_flightchgbtmsht_flightchgs_title),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MiraiTypography.header5,
            )
            Spacer(modifier = Modifier.height(16.dp))
            HorizontalDivider(
                color = dividerDark,
            )
        }
        // Only legs that actually have changes get a page
        val legs = order.legs.filter {
            it.hasChanges
        }
        // If no leg has changes, the count is zero and the pager shows no pages, while the title
        // and the OK button still render.
        val pagesCount = legs.size
        // The pageIndex passed to each card is one-based and is given only when there are two or
        // more pages. For example, three changed legs give headers 1, 2 and 3, but a single
        // changed leg gets null and its card has no numbered header.
        HorizontalPager(
            count = pagesCount,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(pagerRef) {
                    top.linkTo(titleRef.bottom)
                    bottom.linkTo(buttonRef.top)
                },
            state = pagerState,
            verticalAlignment = Alignment.Top,
        ) { page ->
            OrderChangesCard(
                order = order,
                leg = legs[page],
                pageIndex = if (legs.size > 1) page + 1 else null,
            )
        }
        Column(
            Modifier
                .fillMaxWidth()
                .constrainAs(buttonRef) {
                    bottom.linkTo(parent.bottom)
                },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            HorizontalDivider(
                color = dividerDark,
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The indicator and its spacer appear only with two or more pages, the same threshold
            // that decides whether cards show a numbered header.
            if (pagerState.pageCount > 1) {
                HorizontalPagerIndicator(
                    pagerState = pagerState,
                    activeColor = Color(0xFF6678F7),
                    inactiveColor = Color(0x666678F7),
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
            // The button only forwards to bone.onOkClick; this composable keeps no state about the
            // click.
            Button(
                onClick = { bone.onOkClick() },
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .height(46.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = primaryBlue,
                    contentColor = Color.White,
                ),
            ) {
                Text(
                    text = stringResource(id = R.string.cmn_ok),
                    style = MiraiTypography.body3,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

@Composable
fun OrderChangesCard(
    modifier: Modifier = Modifier,
    order: OrderInfo,
    leg: ConfirmOrderLeg,
    pageIndex: Int?,
) {
    // Each card scrolls vertically on its own, so a long changes table scrolls inside its page
    // while the footer stays pinned below the pager.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The header with the flight label and number is drawn only when the caller passed a page
        // index.
        pageIndex?.let {
            Box(
                modifier = Modifier
                    .height(48.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text(
                        text = stringResource(R.string.cmn_flight_txt),
                        color = textDim,
                        style = MiraiTypography.header6,
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = pageIndex.toString(),
                        color = textDim,
                        style = MiraiTypography.header6,
                    )
                }
            }
        }
        // Branch order matters here. A leg with both a class change and other changes also
        // satisfies the second condition, so the combined check must come first. The safe call
        // makes a null changes object fail both checks and fall through to the else branch.
        if (leg.changes?.aircraftClassChanged == true && leg.changes.hasChangesWithoutClass) {
            AircraftClassAndOtherChangesContent(
                order = order,
                leg = leg,
                modifier = Modifier.fillMaxWidth(),
            )
        } else if (leg.changes?.aircraftClassChanged == true) {
            AircraftClassChangeContent(
                order = order,
                leg = leg,
                modifier = Modifier.fillMaxWidth(),
            )
        } else {
            // This call resolves to the overload that takes LegChanges, not a recursive call to
            // the pager composable. Because of the !!, a leg that reaches this branch with null
            // changes throws a NullPointerException.
            OrderChangesContent(
                modifier = Modifier
                    .fillMaxWidth(),
                changes = leg.changes!!,
            )
        }
    }
}

@Composable
fun AircraftClassChangeContent(
    modifier: Modifier,
    order: OrderInfo,
    leg: ConfirmOrderLeg,
) {
    // A class change shown alone, followed by the general flight-changes description text.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
    ) {
        AircraftClassChangeDescription(
            order = order,
            leg = leg,
            modifier = Modifier,
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(id = R.string.ordrscr_flightchgbtmsht_flightchgs_descr),
            style = MiraiTypography.body3,
        )
    }
}

@Composable
fun AircraftClassChangeDescription(
    modifier: Modifier,
    order: OrderInfo,
    leg: ConfirmOrderLeg,
) {
    // first throws NoSuchElementException if no stored class matches. Both the new class id from
    // the leg's changes and the order's current class id must therefore be present in the storage
    // list.
    val changedClass = AircraftClassStorage.aircraftClassList.first {
        it.id == leg.changes?.aircraftClass
    }
    val currentClass = AircraftClassStorage.aircraftClassList.first {
        it.id == order.aircraftClassId
    }
    // This converts 256 dp to whole pixels for the current screen density. For example, a density
    // of 2.0 gives 512, and the image URL below then receives "512x0".
    val px = LocalDensity.current.run { 256.dp.roundToPx() }
    Column(
        modifier = modifier
            .background(
                color = backgroundPrimary,
                shape = RoundedCornerShape(12.dp),
            )
            .padding(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.ordrscr_flightchgbtmsht_acchgs_title),
            style = MiraiTypography.accent2,
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(id = R.string.ordrscr_flightchgbtmsht_acchgs_descr),
            style = MiraiTypography.body3,
        )
        // In the URL below, a null iconMax leaves an empty string. Otherwise the "{index}"
        // placeholder becomes the pixel width followed by x0.
        Spacer(modifier = Modifier.height(12.dp))
        // Request the resized image variant with the width in pixels
        NetworkImage(
            url = changedClass.iconMax
                ?.replace("/c/", "/r/")
                ?.replace(
                    "{index}",
                    "${px}x0",
                )
                ?: "",
            modifier = Modifier.align(Alignment.CenterHorizontally),
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The old-to-new row shows the order's current class name in dim text, a chevron, then the
        // new class name in primary text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = backgroundTertiary,
                    shape = RoundedCornerShape(8.dp),
                )
                .padding(horizontal = 18.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = currentClass.name,
                color = textDim,
                style = MiraiTypography.accent2,
            )
            Spacer(modifier = Modifier.width(8.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_chevrons_right),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = changedClass.name,
                color = textPrimary,
                style = MiraiTypography.accent2,
            )
        }
    }
}

@Composable
fun AircraftClassAndOtherChangesContent(
    modifier: Modifier,
    order: OrderInfo,
    leg: ConfirmOrderLeg,
) {
    // The combined layout shows the class change block, then a table of the other field changes,
    // then the same description text used by AircraftClassChangeContent.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
    ) {
        AircraftClassChangeDescription(
            order = order,
            leg = leg,
            modifier = Modifier,
        )
        Spacer(modifier = Modifier.height(20.dp))
        // The !! needs non-null changes. OrderChangesCard routes here only after
        // aircraftClassChanged was true on a non-null changes object, so the condition holds on
        // that path.
        InformationTable(
            fields = leg.changes!!.toFieldChanges(),
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(id = R.string.ordrscr_flightchgbtmsht_flightchgs_descr),
            style = MiraiTypography.body3,
        )
    }
}

@Composable
fun OrderChangesContent(
    modifier: Modifier,
    changes: LegChanges,
) {
    // This layout shows field changes only and ends with the other_changes text, not the
    // flight-changes description used by the class-change layouts.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
    ) {
        InformationTable(
            fields = changes.toFieldChanges(),
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.other_changes),
            style = MiraiTypography.body3,
        )
    }
}
