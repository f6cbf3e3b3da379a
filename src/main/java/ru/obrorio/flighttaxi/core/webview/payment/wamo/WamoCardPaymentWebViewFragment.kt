/*
 * Shows a full-screen bottom sheet holding a Compose WebView that loads the bone's URL, with only
 * the top corners rounded. Each URI the WebView reports goes to the bone's handleUri, and its
 * boolean result goes back to the WebView. The dialog also gets the delegated user-interaction
 * handling when it is created.
 */
package ru.obrorio.flighttaxi.core.webview.payment.wamo

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.core.delegates.implementations.UserInteractionControllerImpl
import ru.obrorio.flighttaxi.core.delegates.interfaces.UserInteractionController
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.FullScreenMiraiBottomSheetDialogFragment
import ru.obrorio.flighttaxi.core.webview.WebViewScreen

/**
 * Fragment for WAMO.Card payment webview.
 *
 *
 * Displays WAMO.Card payment WebView.
 */
class WamoCardPaymentWebViewFragment :
    FullScreenMiraiBottomSheetDialogFragment<WamoCardPaymentWebViewBone>(),
    UserInteractionController by UserInteractionControllerImpl() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Runs after super.onCreateDialog because it needs the dialog instance the base class
        // builds.
        handleUserInteraction(dialog)

        return dialog
    }

    /**
     * requireContext throws if the fragment is not attached, so this view can only be built while
     * attached.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(context = requireContext()).apply {
        setContent {
            // A null URI returns false without calling the bone.
            WebViewScreen(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp, 16.dp)),
                url = bone.url,
                handleUri = { uri ->
                    uri?.let { bone.handleUri(it) } ?: false
                }
            )
        }
    }
}
