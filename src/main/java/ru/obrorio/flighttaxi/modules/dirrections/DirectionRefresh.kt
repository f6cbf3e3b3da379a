package ru.obrorio.flighttaxi.modules.dirrections

import com.google.accompanist.swiperefresh.SwipeRefreshState
import kotlinx.coroutines.delay
import ru.obrorio.flighttaxi.services.storages.PopularDirectionStorage

/**
 * Shows the swipe indicator while popular directions reload; the indicator stays on until the
 * delay ends.
 */
internal suspend fun refreshDirections(
    refreshState: SwipeRefreshState
) {
    refreshState.isRefreshing = true
    PopularDirectionStorage.refreshData()
    // keep the refresh indicator visible for a moment after loading
    delay(timeMillis = 2000)
    refreshState.isRefreshing = false
}
