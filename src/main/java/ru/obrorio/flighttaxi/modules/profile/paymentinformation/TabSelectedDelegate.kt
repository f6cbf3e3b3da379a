/*
 * Lets a caller switch tabs by index and observe the selected index as Compose state.
 */
package ru.obrorio.flighttaxi.modules.profile.paymentinformation

import androidx.compose.runtime.State

interface TabSelectedDelegate {
    fun changeTab(tabIndex: Int)

    val selectedTabIndex: State<Int>
}
