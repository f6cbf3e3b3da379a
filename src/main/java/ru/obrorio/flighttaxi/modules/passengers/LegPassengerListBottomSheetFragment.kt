/*
 * Compose UI and its hosting fragment for viewing the passengers of one order leg inside a
 * full-screen bottom sheet. The fragment puts a ComposeView on screen that renders
 * LegPassengersScreen. That screen lays two confirmation dialogs, shown while the bone's nullable
 * visibility states are set, over a NavHost that switches between a list of the leg's seats and a
 * detail page for one person. The list reports a tapped person's id. The detail page reads
 * PersonStorage and CountryStorage, shows the passport fields and sends delete and save-to-profile
 * actions and analytics events back through the same bone, so every part of the screen shares its
 * state.
 */
package ru.obrorio.flighttaxi.modules.passengers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.platform.ComposeView
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.FullScreenMiraiBottomSheetDialogFragment
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.github.torrerix.kodatimes.toDateTime
import com.github.torrerix.kodatimes.toLocalDate
import java.util.Locale
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.themes.appBlueColor
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.modules.passengers.components.LegPassengerListItem
import ru.obrorio.flighttaxi.modules.passengers.components.dialogs.AddPassengerToProfileDialog
import ru.obrorio.flighttaxi.modules.passengers.components.dialogs.DeletePassengerDialog
import ru.obrorio.flighttaxi.modules.passengers.profilepassengers.PassengerDocumentField
import ru.obrorio.flighttaxi.services.analytics.events.passengers.passengerdetail.PassengerDetailScreenOpen
import ru.obrorio.flighttaxi.services.analytics.events.passengers.passengerdetail.PassengerScreeSaveToProfileDialogOpenEvent
import ru.obrorio.flighttaxi.services.analytics.events.passengers.passengerdetail.PassengerScreenDeletePaxDialogOpenEvent
import ru.obrorio.flighttaxi.services.analytics.events.passengers.passengerdetail.PassengerScreenSaveToProfileClickEvent
import ru.obrorio.flighttaxi.services.network.models.req.ConfirmOrderLeg
import ru.obrorio.flighttaxi.services.network.models.res.Passenger
import ru.obrorio.flighttaxi.services.network.models.res.PersonType
import ru.obrorio.flighttaxi.services.storages.CountryStorage
import ru.obrorio.flighttaxi.services.storages.PersonStorage
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

/**
 * Root of the sheet. Both dialogs are composed before the NavHost, so each is drawn over whichever
 * destination is current, and both can be present at once if both visibility states are non-null.
 */
@Composable
fun LegPassengersScreen(
    modifier: Modifier,
    leg: ConfirmOrderLeg,
    navController: NavHostController,
    bone: LegPassengerListBone
) {
    // The open event is sent once each time the dialog appears, not on every recomposition.
    if (bone.dialogVisibilityState != null) {
        LaunchedEffect(Unit) { bone.sendAnalyticEvent(PassengerScreeSaveToProfileDialogOpenEvent()) }
        // The dialog stays on screen as long as dialogVisibilityState is non-null.
        // onDismissRequest only hands the back press or outside tap to the bone's hide method, so
        // the dialog closes once that state stops being non-null.
        Dialog(onDismissRequest = bone::hideAddPassengerToProfileDialog) {
            AddPassengerToProfileDialog(
                modifier = Modifier.fillMaxWidth(),
                onDismiss = addPassengerToProfileDismissAction(bone),
                onConfirm = addPassengerToProfileConfirmAction(bone)
            )
        }
    }

    // As with the profile dialog, the open event is sent once each time the dialog appears.
    if (bone.deletePassengerDialogVisibilityState != null) {
        LaunchedEffect(Unit) { bone.sendAnalyticEvent(PassengerScreenDeletePaxDialogOpenEvent()) }

        // Works like the profile dialog. Its presence depends only on
        // deletePassengerDialogVisibilityState, and a dismiss request is passed to the bone's hide
        // method.
        Dialog(onDismissRequest = bone::hideDeletePassengerDialog) {
            DeletePassengerDialog(
                modifier = Modifier.fillMaxWidth(),
                onDismiss = deletePassengerDismissAction(bone),
                onDelete = deletePassengerConfirmAction(bone)
            )
        }
    }

    // The controller comes from the caller and is the same one given to the list route, so
    // navigation from the list moves this host. The list is the start destination whenever the
    // host is first built.
    NavHost(navController = navController, startDestination = "passengerList") {
        composable("passengerList") {
            LegPassengerListRoute(
                modifier = modifier,
                leg = leg,
                bone = bone,
                navController = navController
            )
        }
        // The route carries the person id as a path segment, for example "passenger/42". The
        // detail route gets the leg and the bone but not the controller.
        composable("passenger/{personId}") {
            LegPassengerDetailRoute(leg = leg, modifier = modifier, bone = bone)
        }
    }
}

/**
 * Stateless list page. Closing and row taps are only forwarded through onClose and onClick, and
 * onClick receives the tapped person's id.
 */
@Composable
fun LegPassengerListContent(modifier: Modifier, leg: ConfirmOrderLeg, onClose: () -> Unit, onClick: (String) -> Unit) {
    Column(
        modifier = modifier
            .padding(top = 12.dp)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Fixed 42 dp header. The title is centred across the full width, and the close icon sits
        // on top of it at the end, so a long title can run under the icon.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(42.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = stringResource(id = R.string.paxesscr_addedpaxbtmsht_txt),
                modifier = Modifier.align(Alignment.Center)
            )
            Image(
                painter = painterResource(id = R.drawable.ic_thin_close_cross),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .noRippleClickable {
                        onClose.invoke()
                    }
            )
        }
        // weight(1f) lets the rows take all the height left under the header within the parent's
        // bounds. The rows are not placed in a scroll container, so rows beyond that height are
        // not reachable by scrolling.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(top = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Rows follow the seat count leg.pax, not the size of leg.passengers. With pax = 3 and
            // one passenger, indices 0 to 2 are drawn and rows 1 and 2 get a null passenger. With
            // pax = 0 or less, no rows are drawn, and passengers past index pax - 1 never appear.
            repeat(leg.pax) { index ->
                val passenger = leg.passengers.getOrNull(index)
                LegPassengerListItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .noRippleClickable {
                            // Empty seats still take the click modifier, but a tap on them does
                            // nothing because no id exists to report.
                            if (passenger != null) {
                                onClick.invoke(passenger.person.id)
                            }
                        },
                    index = index,
                    passenger = passenger
                )
            }
        }
    }
}

/**
 * Detail page for one passenger. passengerIndex is only used for the header number. All actions go
 * to the bone, which also decides whether delete looks enabled and whether a save is already
 * running.
 */
@Composable
fun LegPassengerDetail(modifier: Modifier, passenger: Passenger, passengerIndex: Int, bone: LegPassengerListBone) {
    // Read directly on every recomposition, with no remember or state wrapper, so the country list
    // is whatever CountryStorage holds at that moment.
    val countries = CountryStorage.data
    val issueDate = passenger.passport.issuedDate.toLocalDate().toString("dd MMM YYYY")
    // A passport with no expiry date gives an empty string, and the expiry field then shows no
    // value.
    val expireDate = passenger.passport.expireDate?.toLocalDate()?.toString("dd MMM YYYY") ?: ""
    // remember only keeps the storage object itself, and .data is read again on each
    // recomposition.
    val paxes = remember { PersonStorage }.data
    // Only Secondary persons count as already in the profile. Example: a Primary person with the
    // same id leaves isInFavs false, so the save button stays active.
    val isInFavs = paxes.filter { it.type == PersonType.Secondary }.firstOrNull { it.id == passenger.person.id } != null

    // The constant key makes this run once each time the detail page enters composition.
    // Recompositions do not resend it, but navigating back to the page again does.
    LaunchedEffect("sendAnalyticEvent") {
        bone.sendAnalyticEvent(PassengerDetailScreenOpen())
    }

    Column(
        modifier = modifier
            .padding(top = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(42.dp)
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(R.drawable.ic_toolbar_back),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .noRippleClickable {
                        onBackClick(bone)
                    }
            )
            // The header shows a 1-based number, so passengerIndex 0 is displayed as passenger 1.
            Text(
                text = stringResource(id = R.string.paxesscr_addedpaxbtmsht_paxnum, passengerIndex + 1),
                modifier = Modifier.align(Alignment.Center)
            )
            Image(
                painter = painterResource(id = R.drawable.ic_thin_close_cross),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .noRippleClickable {
                        onDetailCloseClick(bone)
                    }
            )
        }
        Spacer(modifier = Modifier.height(12.dp))

        // weight(1f) gives the card all the height between the header and the fixed 81 dp action
        // bar, keeping that bar at the bottom.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .background(
                        color = Color(0xfff7f7fc), shape = RoundedCornerShape(12.dp)
                    )
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {

                PassengerDocumentField(
                    modifier = Modifier.fillMaxWidth(),
                    name = stringResource(id = R.string.cmn_name_txt),
                    value = passenger.person.firstName
                )
                PassengerDocumentField(
                    modifier = Modifier.fillMaxWidth(),
                    name = stringResource(id = R.string.cmn_surname_txt),
                    value = passenger.person.lastName ?: ""
                )
                PassengerDocumentField(
                    modifier = Modifier.fillMaxWidth(),
                    name = stringResource(id = R.string.cmn_birthdate_txt),
                    value = passenger.person.birthDate.toDateTime().toString("dd MMM YYYY")
                )
                PassengerDocumentField(
                    modifier = Modifier.fillMaxWidth(),
                    name = stringResource(id = R.string.cmn_doc_txt),
                    value = stringResource(passenger.passport.type.documentName)
                )
                PassengerDocumentField(
                    modifier = Modifier.fillMaxWidth(),
                    name = stringResource(id = R.string.cmn_sernum_txt),
                    value = passenger.passport.number
                )
                // A passport country missing from CountryStorage shows an empty value.
                PassengerDocumentField(
                    modifier = Modifier.fillMaxWidth(),
                    name = stringResource(id = R.string.cmn_issuingctry_txt),
                    value = countries.firstOrNull { x -> x.iso3.equals(passenger.passport.countryIso) }?.name?.uppercase(
                        Locale.ROOT
                    ).orEmpty()
                )
                PassengerDocumentField(
                    modifier = Modifier.fillMaxWidth(),
                    name = stringResource(id = R.string.cmn_dateissue_txt),
                    value = issueDate.uppercase(Locale.ROOT)
                )
                // The last field drops its divider because the card ends there. The error styling
                // depends only on passport.isExpire(), so it can be set even when the date text is
                // empty.
                PassengerDocumentField(
                    modifier = Modifier.fillMaxWidth(),
                    name = stringResource(id = R.string.cmn_expirydate_txt),
                    value = expireDate.uppercase(Locale.ROOT),
                    withDivider = false,
                    withError = (passenger.passport.isExpire())
                )
            }
        }

        // Fixed-height action bar with a divider along its top edge. The buttons sit 6 dp below
        // it, one at each end.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(81.dp)
                .padding(horizontal = 16.dp), contentAlignment = Alignment.TopStart
        ) {
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter),
                color = Color(0xffeeedf5)
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 6.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {

                // Unlike the add button, the delete button attaches no click handler itself. The
                // tap comes from the modifier built here, and canDeletePassenger is passed only as
                // isEnable.
                LegPassengerDeleteButton(
                    Modifier.noRippleClickable {
                        onDeleteClick(bone, passenger)
                    }, bone.canDeletePassenger
                )
                // isActive only controls colour. The tap handler is always attached, so the lambda
                // checks isInFavs again before doing anything.
                LegPassengerAddToProfileButton(
                    modifier = Modifier, isActive = isInFavs.not(), onClick = {
                        if (isInFavs.not()) {
                            val addPassengerToProfileJob = bone.addPassengerToProfileJob
                            // While an earlier add-to-profile job is still active, taps are
                            // ignored. This keeps the dialog from opening again and the click
                            // event from being sent twice during a running save.
                            if (addPassengerToProfileJob == null || !addPassengerToProfileJob.isActive) {
                                // The click event is sent before the dialog is requested, and only
                                // when the guard passes, so the event count matches the number of
                                // dialog openings.
                                bone.sendAnalyticEvent(PassengerScreenSaveToProfileClickEvent())
                                bone.showAddPassengerToProfileDialog(passenger)
                            }
                        }
                    })
            }
        }
    }
}

/**
 * isEnable only picks colours. When it is false, the icon gets no colour filter and keeps its
 * drawable colours, while the label uses the second colour.
 */
@Composable
fun LegPassengerDeleteButton(modifier: Modifier, isEnable: Boolean) {
    val _colorLocal = if (isEnable) Color(0xffee7069) else Color(0xffcccdd9)
    Column(
        modifier = modifier.width(90.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_trash_2),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            colorFilter = if (isEnable) ColorFilter.tint(Color(0xffee7069)) else null,
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(text = stringResource(id = R.string.delete), color = _colorLocal, style = MiraiTypography.button4)
    }
}

/**
 * Both the icon tint and the label colour come from one value, so the whole button switches
 * between the inactive colour and appBlueColor together.
 */
@Composable
fun LegPassengerAddToProfileButton(
    modifier: Modifier,
    isActive: Boolean,
    onClick: () -> Unit
) {
    val _colorLocal = if (isActive.not()) Color(0xffcccdd9) else appBlueColor
    // The click area is the fixed 90 dp column holding the icon and label. It stays clickable in
    // both states, so the caller must handle the inactive case.
    Column(
        modifier = modifier
            .width(90.dp)
            .noRippleClickable {
                onClick.invoke()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_add_passenger),
            contentDescription = "",
            colorFilter = ColorFilter.tint(_colorLocal)
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            textAlign = TextAlign.Center,
            text = stringResource(id = R.string.mypaxesbtmsht_slctedpax_savebtn),
            style = MiraiTypography.button4,
            color = _colorLocal
        )
    }
}

/**
 * Full-screen sheet with the leg's passengers and, through the bone's navController, the detail of
 * one of them.
 */
class LegPassengerListBottomSheetFragment : FullScreenMiraiBottomSheetDialogFragment<LegPassengerListBone>() {

    /**
     * The view is a new ComposeView built on each onCreateView call. No layout resource is used,
     * and the Compose tree is the whole sheet content.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // The leg and the navController are read from the bone when the content composes,
                // and the same bone instance goes down to every screen and dialog.
                LegPassengersScreen(
                    modifier = Modifier.fillMaxSize(),
                    leg = bone.legPassengerListState,
                    navController = bone.navController,
                    bone = bone
                )
            }
        }
}
