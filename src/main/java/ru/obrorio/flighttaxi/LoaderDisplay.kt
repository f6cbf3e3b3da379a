package ru.obrorio.flighttaxi

/**
 * --- LoaderDisplay ---
 * Отображение лоадера
 *
 * @param bone [RootBone]
 */
internal class LoaderDisplay(
    private val bone: RootBone
) {
    /** Отображаем лоадер */
    operator fun invoke() {
        // Not suspending, so it can be called outside a coroutine.
        bone.showLoader()
    }
}
