package ru.obrorio.flighttaxi.modules.notifications.interfaces

/**
 * normal opens a tapped message; selection marks it for deletion instead.
 */
enum class ClickMode {
    normal,
    selection,
}
