/*
 * Handles a tap on a passenger row by sending AddedPassengerItemClickEvent through the bone, then
 * navigating to a route built from the person id.
 */
package ru.obrorio.flighttaxi.modules.passengers

import androidx.navigation.NavHostController

import ru.obrorio.flighttaxi.services.analytics.events.passengers.passengerslist.AddedPassengerItemClickEvent

class AddedPassengerItemClick(
    private val bone: LegPassengerListBone,
    private val navController: NavHostController,
) : (String) -> Unit {

    override fun invoke(personId: String) {
        bone.sendAnalyticEvent(AddedPassengerItemClickEvent())
        // Example: personId "42" navigates to route "passenger/42".
        navController.navigate("passenger/$personId")
    }
}
