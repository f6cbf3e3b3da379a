package ru.obrorio.flighttaxi.modules.auth.compose.screens

import androidx.navigation.NavHostController
import kotlin.jvm.internal.Ref

/**
 * Throttled back click of the registration toolbar: pops the code screen, at most once per 300 ms.
 */
class ThrottledNavigateClick(
    private val latest: Ref.LongRef,
    private val controller: NavHostController,
) : () -> Unit {

    override fun invoke() {
        val now = System.currentTimeMillis()

        if (now - latest.element < 300) {
            return
        }

        controller.popBackStack()

        latest.element = now
    }
}
