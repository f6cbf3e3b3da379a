/*
 * Keeps the chosen passenger count as Compose state and changes it on each changePaxCount call. On
 * chooseSelection it passes the final count to onChoose, then goes back.
 */
package ru.obrorio.flighttaxi.modules.emptylegs.filtering

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import pro.sollarex.bones.Phalanx
import pro.sollarex.bones.extensions.goBack

class FilterPaxSettingsBone(
    currentValue: Int,
    val maxValue: Int = 20,
    val onChoose: (paxSelectedValue: Int) -> Unit
) : Phalanx(), CounterDelegate {

    override val seed = { FilterPaxSettingsFragment() }

    /**
     * Only changePaxCount changes this from outside. It starts at currentValue.
     */
    var paxCounterState by mutableIntStateOf(currentValue)
        private set

    override fun changePaxCount(count: Int) {
        paxCounterState = count
    }

    override fun chooseSelection() {
        onChoose(paxCounterState)
        goBack()
    }
}
