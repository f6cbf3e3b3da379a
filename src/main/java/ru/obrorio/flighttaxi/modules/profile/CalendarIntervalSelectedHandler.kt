/*
 * Applies a calendar interval chosen in the bottom sheet and then closes that sheet.
 */
package ru.obrorio.flighttaxi.modules.profile

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.obrorio.flighttaxi.modules.profile.composecomponents.subscriptionscalendar.CalendarInterval

@OptIn(ExperimentalMaterial3Api::class)
class CalendarIntervalSelectedHandler(
    private val coroutineScope: CoroutineScope,
    private val delegate: HotOfferSubscriptionActionDelegate,
    private val scaffoldState: BottomSheetScaffoldState,
) : (CalendarInterval?) -> Unit {
    override fun invoke(
        arg: CalendarInterval?,
    ) {
        // A null interval sets nothing, but the sheet below is still hidden, so dismissing without
        // a choice also closes it.
        arg?.let { delegate.setInterval(it) }
        // hide() suspends while the sheet animates, so it runs in a coroutine launched from this
        // plain callback.
        coroutineScope.launch {
            scaffoldState.bottomSheetState.hide()
        }
    }
}
