/*
 * Renders the orders screen with Compose inside a single ComposeView. The content follows the
 * bone's profile flow. With a profile it shows OrdersContent, and without one it shows a login
 * screen whose action presents RegistrationBone.
 */
package ru.obrorio.flighttaxi.modules.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import pro.sollarex.bones.extensions.present

import ru.obrorio.flighttaxi.modules.auth.RegistrationBone
import ru.obrorio.flighttaxi.navigation.BaseFragment

class OrdersFragment : BaseFragment<OrdersBone>() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is torn down as soon as the view is detached from its window, not
            // when the fragment's view lifecycle ends.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                // This is null until the flow emits, so the login screen shows first and switches
                // over when a profile appears.
                val profile = bone
                    .userService
                    .profileFlow
                    .collectAsState(null)
                    .value

                if (profile != null) OrdersContent(Modifier.fillMaxSize(), bone)
                else LoginScreen(Modifier.fillMaxSize()) { bone.present(RegistrationBone()) }
            }
        }
    }
}
