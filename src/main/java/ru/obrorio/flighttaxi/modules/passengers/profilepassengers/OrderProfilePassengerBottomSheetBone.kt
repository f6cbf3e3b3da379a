/*
 * Represents a passenger-profile bottom sheet as a navigation node whose seed builds its fragment
 * and whose savePassenger passes the chosen IDs to the owner's callback.
 */
package ru.obrorio.flighttaxi.modules.passengers.profilepassengers

import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator

import pro.sollarex.bones.extensions.goBack

import ru.obrorio.flighttaxi.navigation.ContextedPhalanx

class OrderProfilePassengerBottomSheetBone(
    private val onSave: (String, String) -> Unit
) : ContextedPhalanx() {

    override val seed: () -> OrderProfilePassengerBottomSheetFragment =
        { OrderProfilePassengerBottomSheetFragment() }
    /**
     * Built during construction from the inherited context, with Compose and dialog navigators
     * registered.
     */
    val navController = NavHostController(context).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        navigatorProvider.addNavigator(DialogNavigator())
    }

    fun savePassenger(personId: String, passportId: String) {
        onSave.invoke(personId, passportId)
        // The callback runs first, so the owner receives the IDs before the sheet closes.
        goBack()
    }
}
