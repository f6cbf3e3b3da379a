/*
 * Shows the order-created screen in Compose, reading the order from its bone and passing a click
 * on to bone.openOrderScreen, which opens the order through the root bone.
 */
package ru.obrorio.flighttaxi.modules.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import ru.obrorio.flighttaxi.navigation.BaseFragment

class OrderCreatedFragment : BaseFragment<OrderCreatedBone>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A ComposeView is returned in place of an inflated layout, and Modifier.fillMaxSize makes
        // the content cover the fragment's whole view.
        return ComposeView(requireContext()).apply {
            setContent {
                OrderCreatedScreenContent(
                    modifier = Modifier.fillMaxSize(),
                    order = bone.order,
                    onClick = { bone.openOrderScreen() }
                )
            }
        }
    }
}
