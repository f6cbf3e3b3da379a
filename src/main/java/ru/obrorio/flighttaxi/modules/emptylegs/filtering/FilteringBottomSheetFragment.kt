/*
 * Shows the flight filtering screen as Compose content inside a fragment, sharing the fragment's
 * bone with the UI so the content and the fragment's callbacks work with the same object. The
 * screen-open analytics event is sent once the view exists, and the show-result action sends its
 * own event and then navigates back.
 */
package ru.obrorio.flighttaxi.modules.emptylegs.filtering

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import pro.sollarex.bones.extensions.goBack
import ru.obrorio.flighttaxi.navigation.BaseFragment
import ru.obrorio.flighttaxi.services.analytics.events.sortingandfiltering.FilterScreenOpenEvent
import ru.obrorio.flighttaxi.services.analytics.events.sortingandfiltering.FilterShowResultClickEvent

/**
 * Боттом шит для фильтрации рейсов
 */
class FilteringBottomSheetFragment : BaseFragment<FilteringBottomSheetBone>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is released as soon as the view leaves the window, instead of following
        // a lifecycle owner.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        setContent {
            // In the show-result callback, the click event is sent before goBack, so it is
            // recorded while this screen is still current.
            FilteringContent(
                modifier = Modifier.fillMaxSize(),
                bone = bone,
                onShowResult = {
                    bone.analyticsService.sendEvent(FilterShowResultClickEvent())
                    bone.goBack()
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so the open event repeats whenever the view is
        // rebuilt.
        bone.analyticsService.sendEvent(FilterScreenOpenEvent())
    }
}
