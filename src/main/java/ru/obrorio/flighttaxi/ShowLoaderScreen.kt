/*
 * Sets the withTimer flag on the root bone's single loaderBone instance, then presents that same
 * instance, so each call reconfigures it.
 */
package ru.obrorio.flighttaxi

internal class ShowLoaderScreen(private val rootBone: RootBone,
                                private val withTimer: Boolean) {

    operator fun invoke() {
        rootBone.loaderBone.also {
            it.withTimer = withTimer
            rootBone.present(it)
        }
    }
}
