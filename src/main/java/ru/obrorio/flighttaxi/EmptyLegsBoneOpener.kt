package ru.obrorio.flighttaxi

import pro.sollarex.bones.Finger
import pro.sollarex.bones.Wrist
import ru.obrorio.flighttaxi.core.extensions.switchToEmptyLegBoneTab

/**
 * --- EmptyLegsBoneOpener ---
 * Открытие пустых ног
 *
 * @param mainFinger - основной контейнер
 * @param bone - [RootBone]
 */
internal class EmptyLegsBoneOpener(
    private val mainFinger: Finger,
    private val bone: RootBone
) {
    /** Открываем пустые ноги  */
    suspend operator fun invoke() {
        (mainFinger.fingertip as? Wrist)?.apply {
            // Nothing happens when the fingertip is not a Wrist, but the action below is still
            // cleared.
            switchToEmptyLegBoneTab()
        }

        // Clearing the pending action stops the same notification from reopening the tab.
        bone.notificationAction = null
    }
}
