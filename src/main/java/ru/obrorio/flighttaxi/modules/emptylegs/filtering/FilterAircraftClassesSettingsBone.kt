/*
 * Holds state for the aircraft-class filter sheet: the initially selected class names, the full
 * class list, and a confirm callback that reports the selection before closing.
 */
package ru.obrorio.flighttaxi.modules.emptylegs.filtering

import pro.sollarex.bones.Phalanx
import pro.sollarex.bones.extensions.dismiss
import ru.obrorio.flighttaxi.services.storages.AircraftClassStorage

class FilterAircraftClassesSettingsBone(
    val initialClasses: List<String>,
    val onConfirm: (List<String>) -> Unit,
): Phalanx() {

    override val seed = { FilterAircraftClassesSettingsBottomSheetFragment() }

    /**
     * This is read once, when the bone is constructed, not on each access.
     */
    val list = AircraftClassStorage.aircraftClassList

    /**
     * Reports first and then dismisses, so onConfirm runs while the sheet is still open.
     */
    fun confirmSelection(selectedClasses: List<String>) {
        onConfirm(selectedClasses)
        dismiss()
    }
}
