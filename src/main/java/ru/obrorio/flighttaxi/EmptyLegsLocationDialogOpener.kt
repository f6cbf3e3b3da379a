package ru.obrorio.flighttaxi

import pro.sollarex.bones.Finger
import ru.obrorio.flighttaxi.modules.emptylegs.EmptyLegListBone

/**
 * --- EmptyLegsLocationDialogOpener ---
 * Закрытие диалогов и показ списка пустых ног
 *
 * @param bone - [RootBone]
 * @param finger - инструмент для работы со стеком навигации
 * @param emptyLegsBone - пустые ноги
 */
internal class EmptyLegsLocationDialogOpener(
    private val bone: RootBone,
    private val finger: Finger?,
    private val emptyLegsBone: EmptyLegListBone,
) {
    /** Закрываем диалоги и показываем список пустых ног в корне стека */
    suspend operator fun invoke() {
        // Dialogs are closed first so the list is not shown beneath them.
        bone.closeAllDialogsIfNeeded()

        // Replacing the top and then popping to root leaves the new list at the bottom of the
        // stack.
        finger?.replace(finger.fingertip, emptyLegsBone)
        finger?.popToRoot()
    }
}
