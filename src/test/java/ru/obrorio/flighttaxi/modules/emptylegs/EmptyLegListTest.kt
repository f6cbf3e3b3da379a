package ru.obrorio.flighttaxi.modules.emptylegs

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.obrorio.flighttaxi.AppStartSupport
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.modules.emptylegs.filtering.FilterField
import ru.obrorio.flighttaxi.modules.emptylegs.filtering.FilterPriceSettingBone
import ru.obrorio.flighttaxi.modules.emptylegs.filtering.FilteringBottomSheetBone
import ru.obrorio.flighttaxi.modules.emptylegs.filtering.PriceFilter
import ru.obrorio.flighttaxi.modules.emptylegs.filtering.states.FilterButtonState
import ru.obrorio.flighttaxi.modules.emptylegs.sorting.SortingBottomSheetBone

/**
 * The empty-leg tab as a guest: a filter by price and class narrows the list the stand-in returns
 * and the count follows; sorting by price orders it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.emptyleglist"], qualifiers = "w360dp-h1000dp")
class EmptyLegListTest {

    private val support = EmptyLegsTestSupport(null)

    @get:Rule
    val rules = support.rules

    private val composeRule = support.composeRule

    @Test
    fun filterByPriceAndClassNarrowsTheListAndSortingByPriceOrdersIt() {
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToEmptyLegs(scenario)
            val all = listOf("London - Nice", "Paris - London", "Geneva - Ibiza", "Milan - Rome")
            AppStartSupport.waitUntil { support.shownRoutes().toSet() == all.toSet() }
            composeRule.onNodeWithText(activity.getString(R.string.allemptyscr_numflights_txt, 4)).assertExists()

            // The filter sheet: a price up to 8000 and the light and midsize classes.
            composeRule.onNodeWithText(activity.getString(R.string.cmn_filter_txt)).performClick()
            val filters = support.shown<FilteringBottomSheetBone>(activity)
            filters.clickFilter(FilterField.price)
            support.shown<FilterPriceSettingBone>(activity).applyFilter(PriceFilter("", "8000"))
            AppStartSupport.waitUntil { support.top(activity) === filters }
            // A chip shows the class's className ("Class - Light") without its first 7 characters.
            composeRule.onNodeWithText(" Light").performClick()
            composeRule.onNodeWithText(" Midsize").performClick()
            AppStartSupport.waitUntil { (filters.filterButtonState.value as? FilterButtonState.Result)?.count == 2 }

            composeRule.onNodeWithText(activity.getString(R.string.filterscr_showres_btn, 2)).performClick()
            AppStartSupport.waitUntil { support.top(activity) is EmptyLegListBone }
            AppStartSupport.waitUntil {
                support.shownRoutes().toSet() == setOf("London - Nice", "Paris - London")
            }
            composeRule.onNodeWithText(activity.getString(R.string.allemptyscr_numflights_txt, 2)).assertExists()

            // Sorting by the lowest price first.
            composeRule.onAllNodesWithText(activity.getString(R.string.allemptyscr_bylctn_btn))[0].performClick()
            support.shown<SortingBottomSheetBone>(activity)
            composeRule.onNodeWithText(activity.getString(R.string.cmn_lowestprc_txt)).performClick()
            AppStartSupport.waitUntil { support.shownRoutes() == listOf("Paris - London", "London - Nice") }
            assertEquals(2, support.listBone(activity).allEmptyLegViewModel.totalCount.value.count)
        }
    }
}
