/*
 * Supplies the screen content for a navigation destination by rendering LegPassengerListContent
 * for the held leg, ignoring the scope and back-stack entry it receives. The close and row-click
 * handlers are built anew on each call and share the same bone. Row clicks navigate through the
 * NavHostController, and closing goes back through the bone.
 */
package ru.obrorio.flighttaxi.modules.passengers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import ru.obrorio.flighttaxi.services.network.models.req.ConfirmOrderLeg

internal class LegPassengersNavContent(
    private val modifier: Modifier,
    private val leg: ConfirmOrderLeg,
    private val bone: LegPassengerListBone,
    private val navController: NavHostController
) : AnimatedViewContent {

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) =
        LegPassengerListContent(
            modifier = modifier,
            leg = leg,
            onClose = AddedPassengerCloseClick(bone = bone),
            onClick = AddedPassengerItemClick(bone = bone, navController = navController)
        )
}
