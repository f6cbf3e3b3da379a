/*
 * Process-wide inactivity timer: resetTimer restarts a 300000 ms countdown, and when it finishes,
 * each InteractionTimerDelegate registered on multicastDelegate receives timerWasFinished.
 */
package ru.obrorio.flighttaxi.modules.pincodeauth

import android.os.CountDownTimer
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.obrorio.flighttaxi.core.multicast.MulticastDelegate
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService

object UserInterractionTimer : KodeinGlobalAware {

    val multicastDelegate = MulticastDelegate<InteractionTimerDelegate>()
    private val appSettings by instance<AppSettingsService>()

    private const val minutesMs = 5L * 60000 // 5 min
    /**
     * Ticks every 10000 ms, but onTick is empty, so only onFinish has any effect.
     */
    private const val secondsInterval = 1L * 10000

    private val timer =
        object : CountDownTimer(minutesMs, secondsInterval) {
            override fun onFinish() {
                multicastDelegate.invoke { it.timerWasFinished() }
            }

            override fun onTick(millisUntilFinished: Long) {}
        }

    fun resetTimer() {
        // Cancelling first makes each call restart the full count; if the pincode check returns
        // early, the timer stays stopped.
        timer.cancel()

        // no pin code set, nothing to time out
        if (appSettings.pincode == "none") return

        timer.start()
    }

}
