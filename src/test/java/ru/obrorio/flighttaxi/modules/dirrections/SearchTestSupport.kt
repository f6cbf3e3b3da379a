package ru.obrorio.flighttaxi.modules.dirrections

import android.Manifest
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import org.joda.time.LocalDate
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runners.model.Statement
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pro.sollarex.bones.Bone
import pro.sollarex.bones.Finger
import pro.sollarex.bones.extensions.goBack
import ru.obrorio.flighttaxi.AppStartSupport
import ru.obrorio.flighttaxi.AppStartSupport.baseScreen
import ru.obrorio.flighttaxi.AppStartSupport.enterPin
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.modules.pincodeauth.PinCodeBone
import ru.obrorio.flighttaxi.modules.pincodeauth.PinCodeFragment
import ru.obrorio.flighttaxi.navigation.BottomNavigationWrist
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.LocationSearchBone
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.SearchLocation
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.data.SelectionData

/**
 * What the search tests share: the start (as a guest, or signed in with the PIN created on the
 * way) up to the search tab, and the pickers of the search form used as the user uses them.
 */
class SearchTestSupport(phone: String?) {

    private val tokens = phone?.let { AppStartSupport.signInAtBackend(it) }

    val composeRule: ComposeTestRule by lazy { createEmptyComposeRule() }

    /**
     * Before the application starts (before the compose rule, which starts it): the backend
     * address and the user's tokens.
     */
    val preferences: TestRule = TestRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                if (tokens == null) AppStartSupport.writePreferences("onBoardingWasShown" to true)
                else AppStartSupport.writePreferences(
                    "onBoardingWasShown" to true, "accessToken" to tokens.first, "refreshToken" to tokens.second
                )
                base.evaluate()
            }
        }
    }

    /** The preferences, then the compose rule. */
    val rules: TestRule by lazy { RuleChain.outerRule(preferences).around(composeRule) }

    /** From the start to the search tab (tab 0). */
    fun startToSearch(scenario: ActivityScenario<RootActivity>): RootActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        var started: RootActivity? = null
        scenario.onActivity { started = it }
        val activity = started!!
        if (tokens != null) {
            AppStartSupport.waitUntil { (activity.baseScreen as? PinCodeBone)?.state == PinCodeFragment.State.create }
            enterPin(activity, "2468")
            AppStartSupport.waitUntil { (activity.baseScreen as? PinCodeBone)?.state == PinCodeFragment.State.repeat }
            enterPin(activity, "2468")
        }
        try {
            AppStartSupport.waitUntil { activity.baseScreen is BottomNavigationWrist }
        } catch (e: AssertionError) {
            throw AssertionError("Tabs not shown: ${describe(activity)}", e)
        }
        try {
            AppStartSupport.waitUntil { (directionBone(activity).sibling as? Fragment)?.view != null }
        } catch (e: AssertionError) {
            throw AssertionError("Search tab not shown: ${describe(activity)}", e)
        }
        return activity
    }

    fun searchTab(activity: RootActivity): Finger = (activity.baseScreen as BottomNavigationWrist).fingers[0] as Finger

    fun directionBone(activity: RootActivity): DirectionBone = searchTab(activity).rootPhalanx as DirectionBone

    /** The presented bone on top, or else the top of the search tab. */
    fun top(activity: RootActivity): Bone? =
        activity.bone.skull.takeIf { it !== activity.bone.vertebrae.first() } ?: searchTab(activity).fingertip

    /** Waits until a [T] is on top and its screen is made. */
    inline fun <reified T : Bone> shown(activity: RootActivity, timeoutMillis: Long = 20_000): T {
        try {
            AppStartSupport.waitUntil(timeoutMillis) {
                val top = top(activity)
                top is T && (top.sibling as? Fragment)?.view != null
            }
        } catch (e: AssertionError) {
            throw AssertionError("${T::class.simpleName} not shown: ${describe(activity)}", e)
        }
        return top(activity) as T
    }

    /** The base screen, the presented bones and the search tab's stack, for failure messages. */
    fun describe(activity: RootActivity): String {
        val base = activity.baseScreen
        val presented = activity.bone.vertebrae.drop(1).map { it.javaClass.simpleName }
        val tab = (base as? BottomNavigationWrist)?.let { searchTab(activity).phalanxes.map { b -> "${b.javaClass.simpleName}(view=${(b.sibling as? Fragment)?.view != null})" } }
        return "base=${base?.javaClass?.simpleName}, presented=$presented, searchTab=$tab"
    }

    /**
     * In the location search now open: types [query] and picks the result that [pick] chooses
     * (the first one by default).
     */
    fun pickLocation(activity: RootActivity, query: String, pick: (List<SearchLocation>) -> SearchLocation = { it.first() }) {
        val search = shown<LocationSearchBone>(activity)
        search.searchLocation(query)
        AppStartSupport.waitUntil { search.locationDataSource.locationFlow.value?.first == query }
        search.selectItem(pick(search.locationDataSource.locationFlow.value!!.second), SelectionData(query))
        AppStartSupport.waitUntil { top(activity) !is LocationSearchBone }
    }

    /**
     * From, to and date (the time stays at 12:00, two passengers) picked through the search
     * form's pickers.
     */
    fun fillOneLeg(activity: RootActivity, from: String, to: String, date: LocalDate) {
        val direction = directionBone(activity)
        direction.presentDepartureLocationSearch()
        pickLocation(activity, from)
        direction.presentArrivalLocationSearch()
        pickLocation(activity, to)
        direction.presentCalendar()
        chooseDate(activity, date)
    }

    /** In the date picker now open: picks [date] as the calendar sheet does. */
    fun chooseDate(activity: RootActivity, date: LocalDate) {
        val calendar = shown<Bone>(activity)
        val chooseDate = calendar.javaClass.getMethod("getChooseDate").invoke(calendar)
        @Suppress("UNCHECKED_CAST")
        (chooseDate as (LocalDate) -> Unit)(date)
        calendar.goBack()
        AppStartSupport.waitUntil { top(activity) !== calendar }
    }
}
