/*
 * Lets the user pick one of their stored persons, excluding those of type Passenger, and then one
 * of that person's passports, reporting the pair through onSave.
 * OrderProfilePassengerBottomSheetContent hosts a two-destination NavHost: the person list
 * navigates to the documents screen with the person id in the route, and the documents screen
 * reads that id back. Both screens read PersonStorage.data directly, while passports are loaded
 * from PersonsDocumentStorage inside a LaunchedEffect into a radio-group state. Choosing an
 * expired passport shows an error notification and leaves the save button disabled. Analytics
 * events are sent when each screen first composes and when the save button is clicked.
 */
package ru.obrorio.flighttaxi.modules.passengers.profilepassengers

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.generic.instance
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.MiraiBlueButton
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.modules.auth.AppNotificationController
import ru.obrorio.flighttaxi.modules.passengers.components.ticket.SpannableText
import ru.obrorio.flighttaxi.modules.profile.devmenu.rememberRadioGroupState
import ru.obrorio.flighttaxi.services.analytics.AnalyticsService
import ru.obrorio.flighttaxi.services.analytics.events.passengers.profilepassengers.ProfilePassengersDocsChooseDocClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.passengers.profilepassengers.ProfilePassengersDocsScreenOpenEvent
import ru.obrorio.flighttaxi.services.analytics.events.passengers.profilepassengers.ProfilePassengersScreenOpenEvent
import ru.obrorio.flighttaxi.services.network.models.res.Passport
import ru.obrorio.flighttaxi.services.network.models.res.Person
import ru.obrorio.flighttaxi.services.network.models.res.PersonType
import ru.obrorio.flighttaxi.services.storages.PersonStorage
import ru.obrorio.flighttaxi.services.storages.PersonsDocumentStorage
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun OrderProfilePassengerBottomSheetContent(
    modifier: Modifier,
    navController: NavHostController,
    analyticsService: AnalyticsService,
    onClose: () -> Unit,
    onSave: (personId: String, docId: String) -> Unit
) {
    // System back pops to the person list only when a previous entry exists; on the start
    // destination the press is still consumed, so the sheet stays open and only the close icon
    // calls onClose.
    BackHandler {
        if (navController.previousBackStackEntry != null) {
            navController.popBackStack()
        }
    }

    Box(modifier, contentAlignment = Alignment.TopStart) {
        // The route strings here must match the one built in onClick below, where
        // "personDocuments/" plus the person id fills the {personId} placeholder.
        NavHost(navController, startDestination = "profilePersonList") {
            composable("profilePersonList") {
                ProfilePersonsList(
                    modifier = Modifier,
                    analyticsService = analyticsService,
                    onClose = onClose,
                    onClick = { person ->
                        navController.navigate("personDocuments/${person.id}")
                    }
                )
            }
            // The non-null assertion throws if the route arrives without a personId argument.
            composable("personDocuments/{personId}") { navBackStack ->
                PersonDocuments(
                    modifier = Modifier,
                    personId = navBackStack.arguments?.getString("personId")!!,
                    analyticsService = analyticsService,
                    onBack = {
                        navController.popBackStack()
                    },
                    onClose = onClose,
                    onSave = onSave
                )
            }
        }
    }
}

@Composable
fun ProfilePersonsList(
    modifier: Modifier,
    analyticsService: AnalyticsService,
    onClose: () -> Unit,
    onClick: (person: Person) -> Unit
) {
    // The filter is not remembered, so it re-reads PersonStorage.data on every recomposition.
    val personList = PersonStorage.data.filter { it.type != PersonType.Passenger }

    val documentStorage by Kodein.global.instance<PersonsDocumentStorage>()
    val coroutine = rememberCoroutineScope()

    // With a constant key the event is sent once each time this destination enters composition, so
    // returning from the documents screen sends it again.
    LaunchedEffect("sendAnalytics") {
        analyticsService.sendEvent(
            ProfilePassengersScreenOpenEvent()
        )
    }

    Column(modifier.padding(top = 12.dp).padding(horizontal = 16.dp)) {
        Box(
            Modifier.fillMaxWidth().height(42.dp)
        ) {
            Text(
                text = stringResource(R.string.cmn_mypaxes_txt),
                modifier = Modifier.align(Alignment.Center),
                style = MiraiTypography.header5
            )
            Image(
                painter = painterResource(R.drawable.ic_thin_close_cross),
                contentDescription = "",
                modifier = Modifier.align(Alignment.CenterEnd).noRippleClickable {
                    onClose()
                }
            )
        }

        // weight(1f) gives the list the height left under the fixed header, and the interop
        // connection passes nested scroll to the enclosing View-based container before
        // verticalScroll scrolls the content.
        Column(
            Modifier
                .fillMaxWidth()
                .weight(1f)
                .nestedScroll(rememberNestedScrollInteropConnection())
                .verticalScroll(rememberScrollState())
                .padding(top = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Each row hands its person to onClick, which the host turns into navigation to that
            // person's documents.
            personList.forEach {
                ProfilePassengerItem(
                    modifier = Modifier.fillMaxWidth().noRippleClickable(
                        {
                            onClick(it)
                        },
                    ),
                    person = it
                )
            }
        }
    }


}

@Composable
fun PersonDocuments(
    modifier: Modifier,
    personId: String,
    analyticsService: AnalyticsService,
    onBack: () -> Unit,
    onClose: () -> Unit,
    onSave: (personId: String, passportId: String) -> Unit
) {
    // first throws NoSuchElementException if no stored person has this id.
    val person = PersonStorage.data.first { it.id == personId }
    // The state starts with no items, so until loading finishes the header shows the no-documents
    // title and the empty screen is drawn.
    val state = rememberRadioGroupState(emptyList<Passport>())
    val buttonEnabled = remember {
        // Enabled only for a selected, unexpired passport: no selection gives false, and an
        // expired selection also gives false.
        derivedStateOf {
            state.value.selectedItem?.let { !it.isExpire() } ?: false
        }
    }

    val context = LocalContext.current

    val documentStorage by Kodein.global.instance<PersonsDocumentStorage>()
    // Runs once per composition of this screen: sends the open event, suspends while the documents
    // load, then sets both items and allItems to the same list, which triggers recomposition into
    // the list branch if it is non-empty.
    LaunchedEffect("loadPersonDocument") {
        analyticsService.sendEvent(
            ProfilePassengersDocsScreenOpenEvent()
        )

        val documents = documentStorage.getPersonDocument(personId)
        state.value = state.value.copy(items = documents, allItems = documents)
    }

    Column(modifier.padding(top = 12.dp)) {
        Box(
            Modifier.fillMaxWidth().height(42.dp).padding(horizontal = 16.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.ic_toolbar_back),
                contentDescription = "",
                modifier = Modifier.align(Alignment.CenterStart).noRippleClickable {
                    onBack()
                }
            )

            // Shows the person's full name once documents exist, otherwise the no-documents title.
            Text(
                text = if (state.value.items.isNotEmpty()) person.fullName else stringResource(R.string.mypaxscr_nodocs_title),
                color = Color.Black,
                modifier = Modifier.align(Alignment.Center),
                style = MiraiTypography.header5
            )
            Image(
                painter = painterResource(R.drawable.ic_thin_close_cross),
                contentDescription = "",
                modifier = Modifier.align(Alignment.CenterEnd).noRippleClickable {
                    onClose()
                }
            )
        }


        // This branch also covers the loading period, because items is empty until the
        // LaunchedEffect assigns it.
        if (state.value.items.isEmpty()) {
            EmptyPersonDocumentScreen(
                Modifier.fillMaxWidth().padding(top = 12.dp)
            )
        } else {
            PassengerDocumentRadioGroup(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .nestedScroll(rememberNestedScrollInteropConnection())
                    .verticalScroll(rememberScrollState())
                    .padding(start = 10.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
                state = state.value,
                onSelect = {
                    if (it.isExpire()) {
                        // An expired passport is still stored as selectedItem after the error;
                        // buttonEnabled then turns false, so saving stays blocked until an
                        // unexpired one is chosen.
                        AppNotificationController.showError(
                            context.resources.getString(
                                R.string.mypaxscr_docdateexpired_alert,
                            )
                        )
                    }
                    state.value = state.value.copy(selectedItem = it)
                }
            )


            Box(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                    .padding(top = 24.dp, bottom = 32.dp)
            ) {
                // The button only enables with a selection, which backs the first non-null
                // assertion in onClick; passport.id!! still throws if the chosen passport has no
                // id.
                MiraiBlueButton(
                    modifier = Modifier.fillMaxWidth(),
                    buttonText = stringResource(R.string.mypaxscr_choosedoc_btn),
                    buttonTextStyle = MiraiTypography.button2,
                    isEnabled = buttonEnabled.value,
                    onClick = {

                        analyticsService.sendEvent(
                            ProfilePassengersDocsChooseDocClickEvent()
                        )

                        state.value.selectedItem!!.let { passport ->
                            onSave(personId, passport.id!!)

                        }
                    }
                )
            }
        }
    }
}

/**
 * Placeholder shown when the person has no documents: an image in a rounded tinted box, then the
 * description resource split on newlines, each line drawn as its own SpannableText with the
 * emphasis style forced to black and a 12 dp spacer after it, the last line included.
 */
@Composable
fun EmptyPersonDocumentScreen(
    modifier: Modifier
) {
    Column(modifier.padding(horizontal = 16.dp)) {
        Box(
            Modifier.fillMaxWidth()
                .background(Color(0xFFEDEDF5), RoundedCornerShape(12.dp))
                .padding(vertical = 21.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_empty_documents),
                contentDescription = null
            )
        }

        Spacer(modifier = Modifier.height(24.dp))

        // Splitting on "\n" makes each line of the resource a separate paragraph; a resource
        // without newlines yields a single paragraph.
        stringResource(R.string.mypaxscr_nodocs_descr).split("\n").forEach {
            SpannableText(
                modifier = Modifier.padding(start = 12.dp),
                text = it,
                mainStyle = MiraiTypography.body3,
                spanStyle = MiraiTypography.accent2.toSpanStyle() + SpanStyle(color = Color.Black)
            )

            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}
