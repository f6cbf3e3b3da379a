/*
 * Draws the passenger screen for one order leg: a toolbar with a back arrow and the leg title, a
 * row for adding passengers from the profile or opening the passenger list, and a scrollable
 * ticket section below. The composable keeps no state of its own. It reads the leg and the bone's
 * tickets and hands every tap to a method on the bone, so navigation, dialogs and analytics are
 * all driven from the bone.
 */
package ru.obrorio.flighttaxi.modules.passengers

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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import pro.sollarex.bones.extensions.goBack

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.modules.passengers.components.AddPassengerFromProfileComponent
import ru.obrorio.flighttaxi.modules.passengers.components.PassengerCountComponent
import ru.obrorio.flighttaxi.modules.passengers.components.PassengerTicketDescriptionComponent
import ru.obrorio.flighttaxi.modules.passengers.components.ticket.TicketStatusComponent
import ru.obrorio.flighttaxi.services.analytics.events.passengers.tickets.LegPassengersTicketEditDocumentClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.passengers.tickets.LegPassengersTicketWriteManagerClickEvent
import ru.obrorio.flighttaxi.services.network.models.req.ConfirmOrderLeg
import ru.obrorio.flighttaxi.services.network.models.req.LegStatus
import ru.obrorio.flighttaxi.ui.theme.backgroundPrimary
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

/**
 * The caller's modifier is applied only to the outer column; inner parts build their own modifiers
 * from scratch.
 */
@Composable
fun AddPassengerScreen(
    modifier: Modifier,
    leg: ConfirmOrderLeg,
    bone: AddOrderPassengerBone,
) {
    Column(
        modifier = modifier
            .background(backgroundPrimary)
    ) {
        // statusBarsPadding comes before height, so the 42dp bar sits below the status bar inset
        // instead of being shrunk by it.
        Box(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxWidth()
                .height(42.dp)
        ) {
            // Tapping the arrow has no ripple and calls bone.goBack to leave the screen.
            Image(
                painter = painterResource(id = R.drawable.ic_toolbar_back),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 9.dp)
                    .noRippleClickable { bone.goBack() }
            )
            // leg.legsIata fills the placeholder in the title string. The text is centred in the
            // whole bar, regardless of the back arrow's width.
            Text(
                text = stringResource(id = R.string.paxesscr_title, leg.legsIata),
                modifier = Modifier.align(Alignment.Center),
                style = MiraiTypography.header5,
                color = Color.Black
            )
        }

        Spacer(modifier = Modifier.height(32.dp))

        // Add from profile and Persons list
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With SpaceBetween, this component sits at the left edge and the passenger count at
            // the right. Both get the same leg.
            AddPassengerFromProfileComponent(
                modifier = Modifier,
                onClick = bone::showProfilePersons,
                leg = leg
            )

            PassengerCountComponent(
                modifier = Modifier,
                onClick = bone::showPassengersList,
                leg = leg
            )
        }

        Spacer(modifier = Modifier.height(24.dp))

        // Only this lower column scrolls; the toolbar and the add row above it stay fixed.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
            // A new ticket passes null to showImagePickerDialog, while continuing passes the
            // existing passportTicket, so the bone tells the two cases apart by null. The
            // issued-ticket and support-chat taps send their analytics event before navigating.
            TicketStatusComponent(
                leg = leg,
                tickets = bone.tickets,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                onNewTicketClick = { bone.showImagePickerDialog(null) },
                onContinueTicketClick = { passportTicket ->
                    bone.showImagePickerDialog(passportTicket)
                },
                onIssuedTicketClick = {
                    bone.sendAnalyticEvent(LegPassengersTicketEditDocumentClickEvent())
                    bone.showDocumentEditingScreen()
                },
                onSupportChatClick = {
                    bone.sendAnalyticEvent(LegPassengersTicketWriteManagerClickEvent())
                    bone.showSupportChat()
                }
            )

            // The upload description and its spacer are shown only when the leg is Active. For any
            // other status, the tickets are followed directly by the bottom spacer.
            if (leg.status == LegStatus.Active) {
                Spacer(modifier = Modifier.height(24.dp))

                PassengerTicketDescriptionComponent(
                    onClick = {
                        bone.showUploadDescription()
                    },
                    modifier = Modifier.fillMaxWidth()
                )
            }

            // Leaves 24dp after the last item, so the end of the scroll is not flush with the
            // bottom edge.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
