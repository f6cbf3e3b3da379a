package pro.sollarex.bones

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

import pro.sollarex.bones.extensions.dismiss
import pro.sollarex.bones.extensions.goBack
import pro.sollarex.bones.extensions.present
import pro.sollarex.bones.extensions.show

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BonesNavigationTest {

    private fun launch(tree: () -> TestSpine): ActivityController<TestActivity> {
        TestActivity.tree = tree
        return Robolectric.buildActivity(TestActivity::class.java).setup().also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The bone's fragment is on screen and shows the bone's title. */
    private fun assertOnScreen(bone: ScreenBone) {
        val fragment = bone.sibling as Fragment
        assertTrue("${bone.title} is not visible", fragment.isVisible)
        assertEquals(bone.title, (fragment.requireView() as TextView).text.toString())
    }

    @Test
    fun showPutsTheScreenOnAndGoBackBringsThePreviousBack() {
        val home = ScreenBone("home")
        val finger = TestFinger(home)
        launch { TestSpine(finger) }
        assertOnScreen(home)

        val details = ScreenBone("details")
        home.show(details)
        idle()
        assertOnScreen(details)
        assertSame(details, finger.fingertip)
        assertTrue(details.isPrimary && !home.isActive)
        // The covered screen drops its fragment; it is made again when the screen comes back.
        assertNull(home.sibling)
        assertNull((finger.sibling as Fragment).childFragmentManager.findFragmentByTag(home.id))

        details.goBack()
        idle()
        assertOnScreen(home)
        assertTrue(home.isPrimary)
        assertNull(details.parent)
        assertNull((finger.sibling as Fragment).childFragmentManager.findFragmentByTag(details.id))
    }

    @Test
    fun presentThenDismissModalBoneFromTheSpine() {
        val home = ScreenBone("home")
        val controller = launch { TestSpine(TestFinger(home)) }
        val spine = controller.get().bone

        val dialog = DialogBone("dialog")
        home.present(dialog)
        idle()
        val fragment = dialog.sibling as DialogFragment
        assertSame(dialog, spine.skull)
        assertTrue(fragment.dialog!!.isShowing)
        assertTrue(dialog.isPrimary && !home.isPrimary && home.isActive)

        dialog.dismiss()
        idle()
        assertSame(spine.vertebrae.first(), spine.skull)
        assertFalse(fragment.isAdded)
        assertTrue(home.isPrimary)

        // Closing the dialog itself dismisses its bone too.
        val other = DialogBone("other")
        present(home, other)
        idle()
        (other.sibling as DialogFragment).dialog!!.cancel()
        idle()
        assertNull(other.parent)
        assertEquals(1, spine.vertebrae.size)
    }

    @Test
    fun switchingWristTabShowsThatTabsFinger() {
        val search = ScreenBone("search")
        val orders = ScreenBone("orders")
        val searchFinger = TestFinger(search)
        val ordersFinger = TestFinger(orders)
        val wrist = TestWrist(searchFinger, ordersFinger)
        launch { TestSpine(TestFinger(wrist)) }
        assertOnScreen(search)
        val searchFragment = search.sibling

        wrist.activeBoneIndex = 1
        idle()
        assertOnScreen(orders)
        assertSame(ordersFinger, wrist.activeBone)
        assertTrue(orders.isPrimary && !search.isActive)

        wrist.activeBoneIndex = 0
        idle()
        assertOnScreen(search)
        // The tab comes back as it was left: same fragments.
        assertSame(searchFragment, search.sibling)
        assertTrue((wrist.sibling as Fragment).childFragmentManager.findFragmentByTag(ordersFinger.id)!!.isHidden)
    }

    @Test
    fun backPressClosesTheModalFirstThenPopsTheFinger() {
        val home = ScreenBone("home")
        val controller = launch { TestSpine(TestFinger(home)) }
        val activity = controller.get()
        val details = ScreenBone("details")
        home.show(details)
        details.present(DialogBone("dialog"))
        idle()

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(1, activity.bone.vertebrae.size)
        assertOnScreen(details)

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertOnScreen(home)
        assertFalse(activity.isFinishing)

        // Nothing is left to close: the press goes on and the activity finishes.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun boneTreeSurvivesActivityRecreation() {
        val search = ScreenBone("search")
        val ordersRoot = ScreenBone("orders")
        val wrist = TestWrist(TestFinger(search), TestFinger(ordersRoot))
        val controller = launch { TestSpine(TestFinger(wrist)) }
        val spine = controller.get().bone
        wrist.activeBoneIndex = 1
        val order = ScreenBone("order 42")
        ordersRoot.show(order)
        idle()
        val oldActivity = controller.get()

        controller.recreate()
        idle()
        val activity = controller.get()
        assertTrue(activity !== oldActivity)
        assertSame(spine, activity.bone)
        assertSame(activity, spine.sibling)
        assertEquals(1, wrist.activeBoneIndex)
        assertOnScreen(order)
        assertSame(activity, (order.sibling as Fragment).requireActivity())
        // The wrist fragment found its bone again through BonePersisterInterface.
        assertSame(wrist, (wrist.sibling as WristFragment).bone)

        order.goBack()
        idle()
        assertOnScreen(ordersRoot)
    }

    @Test
    fun treeLostWithTheProcessIsMadeAnew() {
        val old = ScreenBone("old")
        val controller = launch { TestSpine(TestFinger(old)) }
        // The state is saved but the activity is never destroyed in this process, as when the
        // process is killed in the background: no bones are kept for it.
        val state = Bundle()
        controller.saveInstanceState(state)

        val fresh = ScreenBone("fresh")
        TestActivity.tree = { TestSpine(TestFinger(fresh)) }
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup(state).get()
        idle()
        assertOnScreen(fresh)
        // The fragments the system restored for the lost tree are gone.
        assertEquals(1, activity.supportFragmentManager.fragments.size)
    }
}
