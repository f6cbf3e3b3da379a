/*
 * Contract for hooking a Dialog so that its user input is observed.
 */
package ru.obrorio.flighttaxi.core.delegates.interfaces

import android.app.Dialog

interface UserInteractionController {
    fun handleUserInteraction(dialog: Dialog)
}
