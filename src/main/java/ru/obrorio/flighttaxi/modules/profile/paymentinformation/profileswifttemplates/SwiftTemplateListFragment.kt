/*
 * Shows the SWIFT template list as Compose content inside a fragment. It turns the bone's
 * repository flow into the list's data. A tap presents a details bone that gets the tapped
 * template and the same repository, so both screens share one repository.
 */
package ru.obrorio.flighttaxi.modules.profile.paymentinformation.profileswifttemplates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import pro.sollarex.bones.extensions.present
import ru.obrorio.flighttaxi.core.extensions.applyStatusBarOffset
import ru.obrorio.flighttaxi.navigation.BaseFragment

class SwiftTemplateListFragment : BaseFragment<SwiftTemplateListBone>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                applyStatusBarOffset()

                SwiftTemplateListScreen(
                    modifier = Modifier.fillMaxWidth()
                        .background(Color.White)
                        .padding(horizontal = 16.dp)
                        .statusBarsPadding(),
                    list = bone.repository.templatesFlow.collectAsState().value,
                    onClick = remember(this@SwiftTemplateListFragment) { { bone.present(SwiftTemplateDetailsBone(details = it, swiftRepository = bone.repository)) } },
                )
            }
        }
    }
}
