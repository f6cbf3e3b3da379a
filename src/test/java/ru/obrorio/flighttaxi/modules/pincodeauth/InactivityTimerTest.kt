package ru.obrorio.flighttaxi.modules.pincodeauth

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.test.core.app.ActivityScenario
import java.time.Duration
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.obrorio.flighttaxi.AppStartSupport
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.modules.dirrections.DirectionBone
import ru.obrorio.flighttaxi.modules.dirrections.SearchTestSupport
import ru.obrorio.flighttaxi.modules.search.calendar.SearchCalendarDialogBone

/**
 * With a PIN set, five minutes without a touch close the dialog left open (the date picker of the
 * search form); before that it stays.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = ["ru.obrorio.flighttaxi.sandbox.inactivity"])
class InactivityTimerTest {

    private val support = SearchTestSupport("+447700900671")

    @get:Rule
    val rules = support.rules

    @Test
    fun fiveIdleMinutesCloseTheOpenDialog() {
        ActivityScenario.launch(RootActivity::class.java).use { scenario ->
            val activity = support.startToSearch(scenario)
            support.directionBone(activity).presentCalendar()
            val calendar = support.shown<SearchCalendarDialogBone>(activity)
            AppStartSupport.passTime(400)
            // The user's last touch.
            scenario.onActivity {
                val now = SystemClock.uptimeMillis()
                it.window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            }

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4))
            assertSame(calendar, support.top(activity))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
            AppStartSupport.waitUntil { support.top(activity) is DirectionBone }
        }
    }
}
