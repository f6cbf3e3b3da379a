/*
 * Shows the detail view for one passenger of a confirmed-order leg, chosen by the "personId"
 * argument of the navigation entry.
 */
package ru.obrorio.flighttaxi.modules.passengers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import ru.obrorio.flighttaxi.services.network.models.req.ConfirmOrderLeg

class LegPassengersScreen5_2(
    private val leg: ConfirmOrderLeg,
    private val modifier: Modifier,
    private val bone: LegPassengerListBone
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Without arguments or a "personId" string, nothing is drawn.
        return entry.arguments?.getString("personId")?.let { personId ->
            val passenger = leg.passengers.first {
                // first throws if no passenger on the leg has that id.
                it.person.id == personId
            }
            LegPassengerDetail(modifier, passenger, leg.passengers.indexOf(passenger), bone)
        } ?: Unit
    }


}
