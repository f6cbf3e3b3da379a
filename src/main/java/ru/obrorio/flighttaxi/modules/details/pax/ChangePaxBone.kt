/*
 * Holds the passenger count for a selection sheet and sends a distinct analytics event for each
 * action. The count lives in Compose int state, so the sheet recomposes on every change. Plus and
 * minus step the count by one within 1..maxPax, and presets add to it. The caller receives the
 * count through onChoose only on save, and only if it differs from the starting value.
 */
package ru.obrorio.flighttaxi.modules.details.pax

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import pro.sollarex.bones.extensions.goBack
import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx
import ru.obrorio.flighttaxi.services.analytics.events.paxsettings.PaxSettingsScreenMinusClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.paxsettings.PaxSettingsScreenOpenEvent
import ru.obrorio.flighttaxi.services.analytics.events.paxsettings.PaxSettingsScreenPlusClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.paxsettings.PaxSettingsScreenPresetClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.paxsettings.PaxSettingsScreenSaveClickEvent

class ChangePaxBone(
    val title: String,
    private val initialPax: Int,
    val maxPax: Int = 20,
    private val onChoose: (Int) -> Unit
) : AnalyticsPhalanx() {
    /**
     * Each invocation of this lambda builds a new ChangePaxBottomSheetFragment.
     */
    override val seed: () -> ChangePaxBottomSheetFragment = { ChangePaxBottomSheetFragment() }

    private val paxValueState: MutableIntState = mutableIntStateOf(initialPax)

    var paxValue: Int
        get() = paxValueState.intValue
        /**
         * Writes happen only through this class's methods, so outside code can read the count but
         * not set it.
         */
        private set(value) {
            paxValueState.intValue = value
        }

    fun choosePax() {
        analyticsService.sendEvent(PaxSettingsScreenSaveClickEvent)
        // An unchanged count skips onChoose: with initialPax 3, a plus followed by a minus leaves
        // paxValue at 3, so no callback fires.
        if (initialPax != paxValue) {
            onChoose(paxValue)
        }

        goBack()
    }

    fun plusPaxCount() {
        analyticsService.sendEvent(PaxSettingsScreenPlusClickEvent)
        // coerceIn keeps the result within 1..maxPax. With the default maxPax, a count of 20 plus
        // one is clamped back to 20.
        paxValue = (paxValue + 1).coerceIn(1, maxPax)
    }

    fun minusPaxCount() {
        analyticsService.sendEvent(PaxSettingsScreenMinusClickEvent)
        // At a count of 1, subtracting one gives 0, which is clamped back to 1.
        paxValue = (paxValue - 1).coerceIn(1, maxPax)
    }

    fun plusPresetPax(pax: Int) {
        analyticsService.sendEvent(PaxSettingsScreenPresetClickEvent)
        paxValue += pax
    }

    fun sendOpenAnalyticsEvent() {
        analyticsService.sendEvent(
            PaxSettingsScreenOpenEvent
        )
    }
}
