/*
 * Shows a web page from the bone's url inside a Compose-built dialog, with an optional back
 * toolbar, and passes the page's URIs to the bone for handling. The lifecycle callbacks run in
 * order: onCreate sets the dialog style, onCreateDialog hooks the new dialog into the delegated
 * user-interaction controller, and onCreateView builds the Compose content. Every value on screen
 * comes from the bone: url, withAppbar and handleUri.
 */
package ru.obrorio.flighttaxi.core.webview.payment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import pro.sollarex.bones.extensions.goBack
import pro.sollarex.bones.ui.FragmentSibling
import pro.sollarex.bones.ui.delegates.Page
import pro.sollarex.bones.ui.helpers.BoneDialogFragment
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.delegates.implementations.UserInteractionControllerImpl
import ru.obrorio.flighttaxi.core.delegates.interfaces.UserInteractionController
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.core.webview.WebViewScreen

internal class PaymentWebViewFragment : BoneDialogFragment<PaymentWebViewBone>(),
    FragmentSibling<PaymentWebViewBone> by Page(),
    UserInteractionController by UserInteractionControllerImpl() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // DialogFragment reads its style when the dialog is created, so this call has to happen
        // here, before onCreateDialog runs.
        setStyle(STYLE_NORMAL, R.style.WebViewDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The new dialog is passed to handleUserInteraction, and that same dialog is then
        // returned.
        return super.onCreateDialog(savedInstanceState).also(::handleUserInteraction)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The back toolbar is drawn only when withAppbar is true. Inside it, a 42dp
                    // row sits below the status-bar inset.
                    if (bone.withAppbar) {
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .statusBarsPadding()
                                .padding(horizontal = 16.dp)
                                .height(42.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // This icon has an empty content description. Tapping it calls
                            // bone.goBack() and shows no ripple.
                            Image(
                                painterResource(id = R.drawable.ic_toolbar_back), "",
                                modifier = Modifier
                                    .noRippleClickable { bone.goBack() }
                                    .align(Alignment.CenterStart)
                            )
                        }
                    }

                    // With the appbar, the web view sits 50dp further down, under the toolbar row
                    // already stacked above it in the Column; without it, the padding is 0dp. A
                    // null URI returns false without reaching the bone; any other URI returns
                    // whatever bone.handleUri returns.
                    WebViewScreen(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = if (bone.withAppbar) 50.dp else 0.dp),
                        url = bone.url,
                        handleUri = { uri -> bone.handleUri(uri ?: return@WebViewScreen false) },
                    )
                }
            }
        }
    }
}
