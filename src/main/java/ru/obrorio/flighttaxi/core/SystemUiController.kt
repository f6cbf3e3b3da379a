/*
 * Contract for switching the status bar to transparent and back.
 */
package ru.obrorio.flighttaxi.core

interface SystemUiController {
    fun makeStatusBarTransparent()
    fun restoreStatusBar()
}
