/*
 * Shows the saved swift templates as a list under a toolbar, with an add button pinned to the
 * bottom. The repository's templatesFlow is collected as Compose state, so the list recomposes
 * whenever the flow emits, and a fetch is started once when the screen enters composition. Tapping
 * a list row or the add button opens SwiftTemplateDetailsBone with the same repository instance.
 * The bone sends every analytics event and does all navigation, and its selected tab index picks
 * which screen event is sent.
 */
package ru.obrorio.flighttaxi.modules.profile.paymentinformation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import pro.sollarex.bones.extensions.goBack
import pro.sollarex.bones.extensions.show
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.MiraiBlueButton
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.modules.profile.paymentinformation.profilecards.ProfileCardsDelegate
import ru.obrorio.flighttaxi.modules.profile.paymentinformation.profileswifttemplates.SwiftTemplateDetailsBone
import ru.obrorio.flighttaxi.modules.profile.paymentinformation.profileswifttemplates.SwiftTemplateListScreen
import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx
import ru.obrorio.flighttaxi.services.analytics.events.paymentinfo.PaymentInfoAllInvoiceTemplateClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.paymentinfo.PaymentInfoInvoiceTemplatesAddClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.paymentinfo.PaymentInfoInvoiceTemplatesScreenEvent
import ru.obrorio.flighttaxi.services.analytics.events.paymentinfo.PaymentInfoMyCardScreenEvent
import ru.obrorio.flighttaxi.services.network.models.res.SwiftDetails
import ru.obrorio.flighttaxi.services.repositories.swift.SwiftTemplateRepository
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.backgroundPrimary

/**
 * The type bound needs one object that implements all three interfaces, so callers pass a single
 * bone that supplies analytics, tab selection and the receiver for the goBack and show extensions.
 */
@Composable
fun <T> PaymentInformationScreen(
    modifier: Modifier,
    swiftDetailRepository: SwiftTemplateRepository,
    bone: T
) where T : AnalyticsPhalanx, T : ProfileCardsDelegate, T : TabSelectedDelegate {

    // Reading templatesData.value below subscribes this composable, so a new emission redraws the
    // list with the new items.
    val templatesData = swiftDetailRepository.templatesFlow.collectAsState()

    // The key is a constant, so the fetch runs once per entry into composition and not on
    // recomposition. Leaving the screen and coming back starts it again.
    LaunchedEffect("fetchRepo") {
        swiftDetailRepository.fetchRepository()
    }

    // Keyed on the tab index, so this is sent once per screen visit and tab, not on every recomposition.
    // The tab index is read when the call is made: 0 sends the card-screen event, any other value
    // the templates event.
    val selectedTab = bone.selectedTabIndex.value
    LaunchedEffect(selectedTab) {
        bone.sendAnalyticEvent(
            if (selectedTab == 0) PaymentInfoMyCardScreenEvent
            else PaymentInfoInvoiceTemplatesScreenEvent
        )
    }

    ConstraintLayout(
        modifier = modifier
            .background(backgroundPrimary)
            // Swallows clicks so they don't reach the content underneath
            .noRippleClickable {}
    ) {
        // There are three references: the toolbar is tied to the top, the button bar to the
        // bottom, and the list is stretched between them.
        val (toolbar, list, template) = createRefs()
        // Because statusBarsPadding comes before height, the 42dp applies to the content inside
        // the inset. The toolbar is therefore the status bar height plus 42dp tall.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .padding(horizontal = 16.dp)
                .height(42.dp)
                .constrainAs(toolbar) {
                    top.linkTo(parent.top)
                }
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_toolbar_back),
                contentDescription = "",
                modifier = Modifier
                    .noRippleClickable {
                        bone.goBack()
                    }
                    .align(Alignment.CenterStart)
            )
            // The title is centered on the whole box, not on the space left over by the back icon,
            // so it stays centered however wide the icon is.
            Text(
                modifier = Modifier
                    .align(Alignment.Center),
                text = stringResource(id = R.string.pmntinfoscr_invctmpltstabswitch_title),
                style = MiraiTypography.header5
            )
        }

        // The height is fillToConstraints, so the list takes exactly the space between the
        // toolbar's bottom and the button bar's top. A click with SwiftDetails.empty skips the
        // click event but still opens the details screen with that value.
        SwiftTemplateListScreen(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(list) {
                    top.linkTo(toolbar.bottom)
                    bottom.linkTo(template.top)
                    height = Dimension.fillToConstraints
                }
                .background(Color(0xFFF1F1F3))
                .padding(horizontal = 16.dp),
            list = templatesData.value,
            onClick = {
                if (it != SwiftDetails.empty) bone.sendAnalyticEvent(PaymentInfoAllInvoiceTemplateClickEvent)
                bone.show(SwiftTemplateDetailsBone(it, swiftDetailRepository))
            }
        )
        // The bar has a fixed height of 76dp and is pinned to the parent's bottom. The list's
        // bottom edge is linked to this bar's top.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(76.dp)
                .background(Color.White)
                .padding(start = 16.dp, end = 16.dp)
                .constrainAs(template) {
                    bottom.linkTo(parent.bottom)
                },
            contentAlignment = Alignment.Center
        ) {
            // The click event is sent before the details screen is shown. Only the repository is
            // passed, so the details argument takes its default value.
            MiraiBlueButton(
                modifier = Modifier
                    .fillMaxWidth(),
                buttonText = stringResource(id = R.string.pmntinfoscr_invctmpltstabswitch_addtmplt_btn),
                onClick = {
                    bone.sendAnalyticEvent(PaymentInfoInvoiceTemplatesAddClickEvent)
                    bone.show(SwiftTemplateDetailsBone(swiftRepository = swiftDetailRepository))
                }
            )
        }
    }
}
