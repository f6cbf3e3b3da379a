package ru.obrorio.flighttaxi.modules.supportchat

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runners.model.Statement
import pro.sollarex.bones.Bone
import pro.sollarex.bones.Finger
import ru.obrorio.flighttaxi.AppStartSupport
import ru.obrorio.flighttaxi.AppStartSupport.baseScreen
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.navigation.BottomNavigationWrist

/**
 * The start as a guest (onboarding already shown) up to the tabs, the tab chosen, and what is on
 * top of it.
 */
class TabsTestSupport {

    val composeRule: ComposeTestRule = createEmptyComposeRule()

    val rules: TestRule = RuleChain
        .outerRule { base, _ ->
            object : Statement() {
                override fun evaluate() {
                    AppStartSupport.writePreferences("onBoardingWasShown" to true)
                    base.evaluate()
                }
            }
        }
        .around(composeRule)

    fun activity(scenario: ActivityScenario<RootActivity>): RootActivity {
        var started: RootActivity? = null
        scenario.onActivity { started = it }
        return started!!
    }

    fun startToTab(scenario: ActivityScenario<RootActivity>, index: Int): RootActivity {
        val activity = activity(scenario)
        AppStartSupport.waitUntil { activity.baseScreen is BottomNavigationWrist }
        (activity.baseScreen as BottomNavigationWrist).activeBoneIndex = index
        AppStartSupport.waitUntil { (tab(activity, index).fingertip?.sibling as? Fragment)?.view != null }
        return activity
    }

    fun tab(activity: RootActivity, index: Int): Finger = (activity.baseScreen as BottomNavigationWrist).fingers[index] as Finger

    inline fun <reified T : Bone> shownOnTab(activity: RootActivity, index: Int): T {
        AppStartSupport.waitUntil {
            val top = tab(activity, index).fingertip
            top is T && (top.sibling as? Fragment)?.view != null
        }
        return tab(activity, index).fingertip as T
    }

    fun waitForText(text: String) {
        AppStartSupport.waitUntil { composeRule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }
    }
}
