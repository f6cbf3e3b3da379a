package ru.obrorio.flighttaxi.modules.passengers.profilepassengers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView

import pro.sollarex.bones.extensions.goBack

import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.FullScreenMiraiBottomSheetDialogFragment

/**
 * Full-screen sheet for picking a profile passenger and one of their documents for a leg.
 */
class OrderProfilePassengerBottomSheetFragment :
    FullScreenMiraiBottomSheetDialogFragment<OrderProfilePassengerBottomSheetBone>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                OrderProfilePassengerBottomSheetContent(
                    modifier = Modifier.fillMaxSize(),
                    navController = bone.navController,
                    analyticsService = bone.analyticsService,
                    onClose = { bone.goBack() },
                    onSave = bone::savePassenger
                )
            }
        }
}
