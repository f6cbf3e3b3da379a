package ru.obrorio.flighttaxi.ui.customviews.routeseaarch

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.components.NearByLocationComponent
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.components.RecentSearchComponent
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.components.SearchResultComponent
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.data.SelectionData

/**
 * Under the search field: the results of the last query, or, before any query, the nearest
 * location and the recent searches.
 */
@Composable
fun LocationSearchContent(modifier: Modifier, bone: LocationSearchBone) {
    val searchResult by bone.locationDataSource.locationFlow.collectAsState()
    val nearByLocation by bone.nearByLocationDataSource.nearByLocation.collectAsState()
    val recentSearch = remember(bone) { bone.recentSearchDataSource.recentSearch }

    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
    ) {
        val result = searchResult
        if (result != null) {
            SearchResultComponent(
                modifier = Modifier.fillMaxWidth(),
                result = result.second,
                onSelect = { bone.selectItem(it, SelectionData(result.first)) }
            )
        } else {
            nearByLocation?.let { location ->
                NearByLocationComponent(
                    modifier = Modifier.fillMaxWidth(),
                    location = location,
                    onSelect = { bone.selectItem(it, SelectionData.empty) }
                )
                Spacer(modifier = Modifier.height(24.dp))
            }
            if (recentSearch.isNotEmpty()) {
                RecentSearchComponent(
                    modifier = Modifier.fillMaxWidth(),
                    locations = recentSearch,
                    onSelect = { bone.selectItem(it, SelectionData.empty) }
                )
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
    }
}
