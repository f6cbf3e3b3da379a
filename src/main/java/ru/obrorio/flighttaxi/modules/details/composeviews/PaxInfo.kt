/*
 * Holds bought and registered passenger counts. Info sets registered to zero, and isFilled
 * compares the two counts.
 */
package ru.obrorio.flighttaxi.modules.details.composeviews

import androidx.compose.runtime.Stable

@Stable
sealed class PaxInfo(val boughtPaxCount: Int, val registeredPaxCount: Int) {
    class Info(pax: Int) : PaxInfo(pax, 0)

    class RegisteredPax(boughtPax: Int, registeredPax: Int) : PaxInfo(boughtPax, registeredPax)

    /**
     * Info(0) counts as filled, since both counts are zero.
     */
    val isFilled: Boolean
        get() = boughtPaxCount == registeredPaxCount
}
