package ru.obrorio.flighttaxi.modules.profile

/**
 * The notification plate over a screen: not shown yet, showing a message or an error, or hiding
 * the plate it came from.
 */
sealed class InfoPlateState {
    abstract val text: String

    object Initital : InfoPlateState() {
        override val text: String = ""
    }

    data class Info(override val text: String) : InfoPlateState()

    data class Error(override val text: String) : InfoPlateState()

    data class Hide(val from: InfoPlateState) : InfoPlateState() {
        override val text: String
            get() = from.text
    }
}
