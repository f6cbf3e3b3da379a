/*
 * Shows the not-enough-money sheet as a Compose view using the white bottom sheet theme. It takes
 * the account and the click callback from its bone.
 */
package ru.obrorio.flighttaxi.core.dialogs.bottomsheets.notenoughmoney

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import pro.sollarex.bones.extensions.dismiss
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.BasedBottomSheetDialogFragment

class NotEnoughMoneyBottomSheetFragment : BasedBottomSheetDialogFragment<NotEnoughMoneyBone>() {

    override val styleId: Int = R.style.WhiteBottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // On a button press, the bone's callback runs first and the sheet is dismissed
                // afterwards, so the callback still runs while the sheet is open.
                NotEnoughMoneyDialogContent(modifier = Modifier, account = bone.account) {
                    bone.onClick()
                    bone.dismiss()
                }
            }
        }
    }
}
