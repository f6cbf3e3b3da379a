/*
 * Shows the search calendar as a full Compose screen driven by a SearchCalendarBone, which
 * supplies the title, the selected and available intervals and the date callback. Back and choose
 * are wired as separate handlers, each remembered per fragment instance.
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
import ru.obrorio.flighttaxi.navigation.BaseFragment

class SearchCalendarFragment : BaseFragment<SearchCalendarBone>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                SearchCalendar(
                    modifier = Modifier.fillMaxSize(),
                    title = bone.title,
                    choosedInterval = bone.choosedInterval,
                    availableInterval = bone.availableInterval,
                    onBack = remember(this@SearchCalendarFragment) {
                        {
                            // Back only navigates and reports nothing, so leaving without a pick
                            // sends no date.
                            bone.goBack()
                        }
                    },
                    onChoose = remember(this@SearchCalendarFragment) {
                        {
                            // Unlike the bottom sheet, no goBack follows, so this screen stays
                            // open after a pick unless the bone's callback navigates itself.
                            bone.chooseDate(it)
                        }
                    }
                )
            }
        }
}
