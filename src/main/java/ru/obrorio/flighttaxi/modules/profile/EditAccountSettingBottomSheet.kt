/*
 * Shows a full-screen bottom sheet, built entirely in Compose, for editing either the account name
 * or the account email. The bone supplies the edit type, the current profile and the actions, and
 * it also acts as the email delegate. On opening, the sheet sends an analytics event that matches
 * the type. Closing sends a close event before navigating back.
 */
package ru.obrorio.flighttaxi.modules.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import pro.sollarex.bones.extensions.goBack
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.FullScreenMiraiBottomSheetDialogFragment
import ru.obrorio.flighttaxi.services.analytics.events.profile.ProfileAccountEmailScreenOpenEvent
import ru.obrorio.flighttaxi.services.analytics.events.profile.ProfileAccountNameScreenOpenEvent

class EditAccountSettingBottomSheet : FullScreenMiraiBottomSheetDialogFragment<EditAccountSettingsBone>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            EditAccountScreen(
                modifier = Modifier.fillMaxSize(),
                onCloseClick = {
                    bone.sendCloseAnalyticEvent()
                    bone.goBack()
                }) {
                // Any type other than AccountName shows the email editor. It is prefilled with the
                // confirmed email, else the unconfirmed one, else empty.
                when (bone.type) {
                    EditAccountType.AccountName -> {
                        // The name editor starts from firstName, which is empty when null.
                        EditAccountNameContent(
                            modifier = Modifier.fillMaxSize(),
                            initialValue = bone.profile.firstName.orEmpty(),
                            onUpdate = { bone.updateProfileName(it) }

                        )
                    }
                    else -> EditAccountEmailContent(
                        modifier = Modifier.fillMaxSize(),
                        initialValue = bone.profile.email
                            ?: bone.profile.emailUnconfirmed.orEmpty(),
                        delegate = bone
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same type check picks the open event, so every type that is not AccountName reports
        // the email screen.
        bone.sendAnalyticEvent(
            if (bone.type == EditAccountType.AccountName) ProfileAccountNameScreenOpenEvent
            else ProfileAccountEmailScreenOpenEvent
        )
    }
}
