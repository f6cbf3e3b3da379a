/*
 * Keeps one loader view inflated from R.layout.view_loader, attaches it hidden to a window's decor
 * view or to a given ViewGroup, and toggles its visibility. showLoader and hideLoader do nothing
 * until an addLoaderView overload has run.
 */
package ru.obrorio.flighttaxi.core.delegates.implementations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.delegates.interfaces.WithLoader

internal class WithLoaderDelegate : WithLoader {
    /**
     * Only the most recently added loader is referenced; an earlier one stays attached.
     */
    private var loaderView: View? = null

    /**
     * False before any loader is added, because null never equals VISIBLE.
     */
    override fun isLoading(): Boolean = loaderView?.visibility == View.VISIBLE

    override fun addLoaderView(window: Window) {
        val layoutInflater = LayoutInflater.from(window.decorView.context)
        // Inflated without attaching, then added explicitly while already GONE.
        loaderView = layoutInflater.inflate(R.layout.view_loader, window.decorView as ViewGroup, false).apply {
            visibility = View.GONE
            (window.decorView as? ViewGroup)?.addView(this)
        }
    }

    override fun addLoaderView(viewGroup: ViewGroup) {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        loaderView = layoutInflater.inflate(R.layout.view_loader, viewGroup, false).apply {
            visibility = View.GONE
            viewGroup.addView(this)
        }
    }

    override fun showLoader() {
        loaderView?.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        loaderView?.visibility = View.GONE
    }
}
