/*
 * Hosts the Compose calendar screen in a full-screen bottom sheet. It feeds the screen the bone's
 * dates, initial interval and interval flag. The screen's choice is routed back through the bone,
 * which is also used to close the sheet. The bone must be set before the view is created, because
 * every argument is read from it inside setContent.
 */
package ru.obrorio.flighttaxi.modules.emptylegs.filtering

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.FullScreenMiraiBottomSheetDialogFragment
import ru.obrorio.flighttaxi.modules.dirrections.CalendarScreen
import pro.sollarex.bones.extensions.dismiss

class CalendarBottomSheetFragment : FullScreenMiraiBottomSheetDialogFragment<CalendarBottomSheetBone>() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed of when the view tree's lifecycle is destroyed, so it
            // lives as long as the fragment's view rather than ending when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The onChoose lambda is remembered with the fragment as its key, so recomposition
                // passes the same instance to CalendarScreen instead of a new one each time.
                CalendarScreen(
                    data = bone.calendarData,
                    initialInterval = bone.initialInterval,
                    canChooseInterval = bone.canChooseInterval,
                    onChoose = remember(this@CalendarBottomSheetFragment) {
                        { interval ->
                            // A null interval closes the sheet without reporting a choice
                            interval?.let { bone.onChoose(it) }
                            // Runs after the callback, so onChoose sees the choice before the
                            // sheet closes; a null interval still reaches this line.
                            bone.dismiss()
                        }
                    },
                )
            }
        }
    }
}
