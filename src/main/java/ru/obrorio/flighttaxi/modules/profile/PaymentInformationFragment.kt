package ru.obrorio.flighttaxi.modules.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.launch

import pro.sollarex.bones.extensions.goBack

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.MiraiBlueButton
import ru.obrorio.flighttaxi.core.composeviews.PaymentInformationTabs
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.modules.profile.paymentinformation.PaymentInformationScreen
import ru.obrorio.flighttaxi.modules.profile.paymentinformation.profilecards.ProfileCardsScreen
import ru.obrorio.flighttaxi.navigation.BaseFragment
import ru.obrorio.flighttaxi.services.storages.CardStorage
import ru.obrorio.flighttaxi.ui.theme.backgroundPrimary

class PaymentInformationFragment : BaseFragment<PaymentInformationBone>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { PaymentInformationTabsScreen(bone) }
        }
}

/**
 * The saved cards and the SWIFT invoice templates, one tab each.
 */
@Composable
fun PaymentInformationTabsScreen(bone: PaymentInformationBone) {
    val tab = bone.selectedTabIndex.value
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundPrimary)
            .noRippleClickable {}
    ) {
        PaymentInformationTabs(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .padding(16.dp),
            selectedIndex = tab,
            tabs = listOf(
                stringResource(R.string.pmntinfoscr_mycardstabswitch_title),
                stringResource(R.string.pmntinfoscr_invctmpltstabswitch_title)
            ),
            tabSelected = bone::changeTab
        )
        if (tab == 0) {
            ProfileCardsTab(Modifier.weight(1f), bone)
        } else {
            PaymentInformationScreen(Modifier.weight(1f), bone.swiftRepository, bone)
        }
    }
}

@Composable
private fun ProfileCardsTab(modifier: Modifier, bone: PaymentInformationBone) {
    val scope = rememberCoroutineScope()
    LaunchedEffect(Unit) { CardStorage.refreshData() }
    Column(modifier = modifier) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(42.dp)
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_toolbar_back),
                contentDescription = "",
                modifier = Modifier
                    .noRippleClickable { bone.goBack() }
                    .align(Alignment.CenterStart)
            )
        }
        ProfileCardsScreen(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            cardStorage = CardStorage,
            delegate = bone
        )
        if (bone.addCardButtonVisibilityState) {
            MiraiBlueButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                buttonText = stringResource(R.string.add_new),
                onClick = { scope.launch { bone.addNewCard() } }
            )
        }
    }
}
