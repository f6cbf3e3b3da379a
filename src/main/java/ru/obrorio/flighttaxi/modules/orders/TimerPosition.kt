/*
 * Names where a timer is shown: on a card or the toolbar.
 */
package ru.obrorio.flighttaxi.modules.orders

enum class TimerPosition {
    card,
    toolbar
}
