/*
 * Renders the app-blocking screen in Compose and picks its content from the bone's blockAppReason.
 * For NeedUpdate it shows the update screen with a callback that opens the app's store listing
 * through launchPlayStore. For UnavailableUse it shows a screen with no action. launchPlayStore
 * tries the market: link first and falls back to the web store page when no activity can handle
 * that link.
 */
package ru.obrorio.flighttaxi.modules.appblocking

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import ru.obrorio.flighttaxi.navigation.BaseFragment
import ru.obrorio.flighttaxi.ui.theme.backgroundPrimary

class UpdateAppBlockingFragment : BaseFragment<AppBlockingBone>() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, not
            // when the view is detached, so it survives a detach and reattach.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                when (bone.blockAppReason) {
                    BlockAppReason.NeedUpdate -> {
                        val modifier = Modifier
                            .fillMaxSize()
                            .background(backgroundPrimary)
                        // Keyed on the fragment, so the same click lambda is reused across
                        // recompositions. The context and package name are read only when the
                        // button is clicked.
                        val onUpdate = remember(this@UpdateAppBlockingFragment) {
                            {
                                val context = requireContext()
                                val appPackageName = requireContext().packageName
                                launchPlayStore(context, appPackageName)
                            }
                        }
                        UpdateAppBlockingContent(modifier, onUpdate)
                    }
                    BlockAppReason.UnavailableUse -> {
                        AppNotAvailableBlockingContent(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(backgroundPrimary)
                        )
                    }
                }
            }
        }
    }

    private fun launchPlayStore(context: Context, packageName: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = Uri.parse("market://details?id=$packageName")
            context.startActivity(intent)
        } catch (anfe: ActivityNotFoundException) {
            // No store app installed, fall back to the web page
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }
}
