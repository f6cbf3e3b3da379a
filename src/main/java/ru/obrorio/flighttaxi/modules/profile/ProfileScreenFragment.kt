package ru.obrorio.flighttaxi.modules.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.background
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.viewpager.widget.ViewPager

import ru.obrorio.flighttaxi.modules.appraiting.dialogs.AppRatingDialog
import ru.obrorio.flighttaxi.modules.appraiting.dialogs.AppRatingDialogState
import ru.obrorio.flighttaxi.modules.invitefriend.InviteFriendAnnouncement
import ru.obrorio.flighttaxi.modules.profile.adapters.ProfileAccountsAdapter
import ru.obrorio.flighttaxi.modules.profile.composecomponents.AccountDetailsComponent
import ru.obrorio.flighttaxi.modules.profile.composecomponents.ProfileDataComponent
import ru.obrorio.flighttaxi.navigation.BaseFragment
import ru.obrorio.flighttaxi.services.storages.AccountStorage
import ru.obrorio.flighttaxi.services.storages.PersonStorage
import ru.obrorio.flighttaxi.ui.customviews.passangers.ProfilePassengerView
import ru.obrorio.flighttaxi.ui.theme.backgroundPrimary

class ProfileScreenFragment : BaseFragment<ProfileScreenBone>() {

    /**
     * Bumped on every change the bone reports, so the screen reads the bone again.
     */
    private val changes = mutableIntStateOf(0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { ProfileScreen(bone, changes.intValue) }
        }

    override fun onBoneChanged() {
        changes.intValue++
    }
}

/**
 * The profile header, the account balances, the invite card, the passengers and the menu.
 */
@Composable
fun ProfileScreen(bone: ProfileScreenBone, changes: Int) {
    val accounts by AccountStorage.accountFlow.collectAsState()
    val persons by PersonStorage.passengerFlow.collectAsState()
    LaunchedEffect(Unit) {
        AccountStorage.refreshData()
        PersonStorage.refreshData()
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundPrimary)
            .statusBarsPadding()
            .verticalScroll(rememberScrollState())
    ) {
        bone.user?.let { profile ->
            ProfileDataComponent(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                profile = profile,
                notificationClick = bone::presentNotificationScreen,
                onClick = bone::showEditProfileScreen
            )
        }
        AndroidView(
            factory = { context ->
                ViewPager(context).apply {
                    adapter = ProfileAccountsAdapter { action ->
                        if (action == ProfileAccountsAdapter.AccountCardAction.replenish) bone.replenishAccount()
                    }
                }
            },
            update = { pager ->
                pager.tag = accounts.size
                pager.adapter?.notifyDataSetChanged()
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(150.dp)
        )
        InviteFriendAnnouncement(
            modifier = Modifier.padding(16.dp),
            canClose = false,
            onClose = {},
            onClick = bone::showInviteFriendScreen
        )
        AndroidView(
            factory = { context ->
                ProfilePassengerView(context).also { bone.add(it.bone) }
            },
            update = { view ->
                view.tag = persons.size
                view.setupPassengerAdapter()
            },
            modifier = Modifier.fillMaxWidth()
        )
        AccountDetailsComponent(modifier = Modifier.fillMaxWidth(), onClick = bone::showDetailScreen)
    }
    if (bone.dialogVisibilityState) {
        AppRatingDialog(
            initialState = AppRatingDialogState.enjoy,
            closeAction = bone::closeDialog,
            openChatAction = { bone.openChat(bone) },
            openStoreAction = bone::openGooglePlay
        )
    }
}
