/*
 * Shows the order-changes screen in a full-screen bottom sheet by hosting Compose content in a
 * ComposeView. The content gets the fragment's bone and its order. Once the view exists, the
 * fragment calls the bone's markChanges.
 */
package ru.obrorio.flighttaxi.modules.information

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.FullScreenMiraiBottomSheetDialogFragment

class OrderChangesBottomSheetFragment : FullScreenMiraiBottomSheetDialogFragment<OrderChangesBone>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(requireContext()).apply {
        // The composition is disposed when the view detaches from its window, not when the
        // fragment's lifecycle ends.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        setContent {
            OrderChangesContent(
                modifier = Modifier
                    .fillMaxSize()
                    .nestedScroll(rememberNestedScrollInteropConnection()),
                order = bone.order,
                bone = bone
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bone.markChanges()
    }
}
