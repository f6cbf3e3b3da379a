/*
 * Shows the time picker as a bottom sheet in AppBottomSheetDialogTheme, drawing SearchTimeScreen
 * inside a ComposeView. All screen inputs come from the bone's getters. The picked time goes back
 * through bone.chooseTime, which reports it and navigates back.
 */
package ru.obrorio.flighttaxi.modules.search.time

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import org.joda.time.LocalTime
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.BasedBottomSheetDialogFragment

class SearchTimeBottomSheetFragment : BasedBottomSheetDialogFragment<SearchTimeBone>() {
    override val styleId: Int = R.style.AppBottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            SearchTimeScreen(
                modifier = Modifier.fillMaxWidth(),
                firstAvailableTime = bone.getFirstAvailableTime(),
                lastAvailableTime = bone.getLastAvailableTime(),
                initialTime = bone.getInitialTime(),
                title = bone.getTitle(),
                onChoose = remember(this@SearchTimeBottomSheetFragment) { { it: LocalTime -> bone.chooseTime(it) } },
            )
        }
    }
}
