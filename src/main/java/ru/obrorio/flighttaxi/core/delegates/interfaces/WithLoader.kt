/*
 * Contract for a loader view that is added to a Window or ViewGroup, then shown, hidden and
 * queried.
 */
package ru.obrorio.flighttaxi.core.delegates.interfaces

import android.view.ViewGroup
import android.view.Window

internal interface WithLoader {
    fun addLoaderView(window: Window)
    fun addLoaderView(viewGroup: ViewGroup)
    fun showLoader()
    fun hideLoader()
    fun isLoading(): Boolean
}
