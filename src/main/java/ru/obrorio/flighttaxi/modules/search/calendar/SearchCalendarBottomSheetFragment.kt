/*
 * Shows the search calendar as a full-screen bottom sheet built with Compose, reading the title
 * and both intervals from its SearchCalendarDialogBone. Picking a date reports it through the
 * bone's callback and then closes the sheet.
 */
package ru.obrorio.flighttaxi.modules.search.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import pro.sollarex.bones.extensions.goBack
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.FullScreenMiraiBottomSheetDialogFragment

internal class SearchCalendarBottomSheetFragment : FullScreenMiraiBottomSheetDialogFragment<SearchCalendarDialogBone>() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // The fragment is the remember key, so recomposition reuses one onChoose lambda
            // instead of building a new one each time.
            SearchCalendar(
                modifier = Modifier.fillMaxSize(),
                title = bone.title,
                choosedInterval = bone.choosedInterval,
                availableInterval = bone.availableInterval,
                onChoose = remember(this@SearchCalendarBottomSheetFragment) {
                    {
                        // The date is handed on first and only then is the sheet dismissed, so one
                        // tap both reports and closes.
                        bone.chooseDate(it)
                        bone.goBack()
                    }
                }
            )
        }
    }
}
