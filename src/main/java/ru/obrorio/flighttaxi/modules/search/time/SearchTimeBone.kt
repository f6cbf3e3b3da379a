/*
 * Carries the time picker's first and optional last available time, optional starting time and
 * title, and passes the picked time to the caller's onChoose callback. Its seed creates
 * SearchTimeBottomSheetFragment, which reads these getters.
 */
package ru.obrorio.flighttaxi.modules.search.time

import org.joda.time.LocalTime
import pro.sollarex.bones.Phalanx
import pro.sollarex.bones.extensions.goBack

class SearchTimeBone(
    private val firstAvailableTime: LocalTime,
    private val lastAvailableTime: LocalTime? = null,
    private val initialTime: LocalTime? = null,
    private val title: String,
    private val onChoose: (LocalTime) -> Unit,
) : Phalanx() {
    override val seed: () -> SearchTimeBottomSheetFragment = { SearchTimeBottomSheetFragment() }

    fun getFirstAvailableTime(): LocalTime = firstAvailableTime

    fun getLastAvailableTime(): LocalTime? = lastAvailableTime

    fun getInitialTime(): LocalTime? = initialTime

    fun getTitle(): String = title

    /**
     * The callback receives the time before goBack() is called.
     */
    fun chooseTime(newTime: LocalTime) {
        onChoose.invoke(newTime)
        goBack()
    }
}
