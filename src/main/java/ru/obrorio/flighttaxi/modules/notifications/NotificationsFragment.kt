package ru.obrorio.flighttaxi.modules.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import pro.sollarex.bones.extensions.goBack

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.modules.notifications.views.NotificationCardView
import ru.obrorio.flighttaxi.modules.notifications.views.NotificationsSwitch
import ru.obrorio.flighttaxi.modules.profile.composecomponents.Toolbar
import ru.obrorio.flighttaxi.navigation.BaseFragment
import ru.obrorio.flighttaxi.ui.theme.backgroundPrimary

class NotificationsFragment : BaseFragment<NotificationsBone>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { NotificationsScreen(bone) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bone.sendOpenScreenEvent()
        bone.loadMessages()
    }
}

@Composable
fun NotificationsScreen(bone: NotificationsBone) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundPrimary)
            .statusBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Toolbar(
            modifier = Modifier
                .fillMaxWidth()
                .height(42.dp),
            title = stringResource(R.string.cmn_notifsacspopup_title),
            onBackPressed = { bone.goBack() }
        )
        NotificationsSwitch(Modifier.padding(vertical = 8.dp))
        TextButton(onClick = bone::showSettings) { Text(stringResource(R.string.notifsetscr_title)) }
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            items(bone.messages, key = { it.id }) { message ->
                NotificationCardView(message = message, isChosen = message.id in bone.selectedIds, delegate = bone)
            }
        }
        if (bone.selectedIds.isNotEmpty()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                TextButton(onClick = bone::cancelSelection) { Text(stringResource(R.string.cancellabel)) }
                TextButton(onClick = bone::deleteSelected) {
                    Text(stringResource(R.string.cmn_dlt_btn) + " (" + bone.selectedIds.size + ")")
                }
            }
        }
    }
}
