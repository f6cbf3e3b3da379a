/*
 * Shows a bottom sheet dialog whose whole body is drawn with Compose. The content shown depends on
 * `bone.reason`: a board-not-found layout, a flight-not-available layout, or a generic suggestion
 * layout for any other reason. Every button hands control back to a callback on the same `bone`,
 * so the fragment only picks the layout and routes clicks.
 */
package ru.obrorio.flighttaxi.modules.dirrections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.BasedBottomSheetDialogFragment
import ru.obrorio.flighttaxi.modules.dirrections.composeviews.BoardNotFoundBottomSheetDialogContent
import ru.obrorio.flighttaxi.modules.dirrections.composeviews.FlightNotAvailableBottomSheetDialogContent
import ru.obrorio.flighttaxi.modules.dirrections.composeviews.NotFoundViewReason
import ru.obrorio.flighttaxi.modules.dirrections.composeviews.SuggestNotFound

/**
 * `bone` is read from the base class, so it must be available before `onCreateView` runs.
 */
class NotFoundBottomSheetFragment : BasedBottomSheetDialogFragment<NotFoundBone>() {
    override val styleId: Int? = R.style.AppBottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view lifecycle ends rather than when the fragment
            // does, so the UI tree does not outlive a destroyed view while the fragment is kept.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                // The reason is read inside the composition, and only these two reasons get
                // dedicated layouts.
                when(bone.reason) {
                    NotFoundViewReason.BoardNotFound -> {
                        BoardNotFoundBottomSheetDialogContent(modifier = Modifier
                            .fillMaxWidth(),
                            blueButtonAction = {
                                bone.contactManager()
                            },
                            borderButtonAction = {
                                bone.viewOtherVariants()
                            })
                    }
                    // Shares the contact action with the board case, but its secondary button
                    // clears the route instead of offering other variants.
                    NotFoundViewReason.FlightNotAvailable -> {
                        FlightNotAvailableBottomSheetDialogContent(modifier = Modifier
                            .fillMaxWidth(),
                            blueButtonAction = {
                                bone.contactManager()
                            },
                            borderButtonAction = {
                                bone.clearRoute()
                            })
                    }
                    else -> {
                        // Every other reason, including any added later, falls here and is passed
                        // through so that `SuggestNotFound` can adapt its own text.
                        SuggestNotFound(reason = bone.reason, newSearchClick = {
                            bone.clearRoute()
                        }, mainButtonClick = {
                            bone.buttonClickAction()
                        })
                    }
                }
            }
        }
    }
}
