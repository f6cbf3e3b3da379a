package ru.obrorio.flighttaxi.modules.passengers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlin.jvm.internal.Ref
import ru.obrorio.flighttaxi.services.network.models.req.ConfirmOrderLeg
import ru.obrorio.flighttaxi.services.network.models.res.Passenger

/**
 * NavHost provides the destination's back stack entry as the ViewModelStoreOwner of its content.
 */
@Composable
private fun currentEntry(): NavBackStackEntry = LocalViewModelStoreOwner.current as NavBackStackEntry

@Composable
fun AnimatedContentScope.LegPassengerListRoute(
    modifier: Modifier,
    leg: ConfirmOrderLeg,
    bone: LegPassengerListBone,
    navController: NavHostController
) = LegPassengersNavContent(modifier, leg, bone, navController).invoke(this, currentEntry())

@Composable
fun AnimatedContentScope.LegPassengerDetailRoute(leg: ConfirmOrderLeg, modifier: Modifier, bone: LegPassengerListBone) =
    LegPassengersScreen5_2(leg, modifier, bone).invoke(this, currentEntry())

/**
 * One click time for the detail screen's buttons, so back, close and delete debounce each other.
 */
private val latestDetailClick = Ref.LongRef()

fun onBackClick(bone: LegPassengerListBone) = ThrottledPassengerDetailBackClick(latestDetailClick, bone).invoke()

fun onDetailCloseClick(bone: LegPassengerListBone) = ThrottledPassengerDetailCloseClick(latestDetailClick, bone).invoke()

fun onDeleteClick(bone: LegPassengerListBone, passenger: Passenger) =
    ThrottledPassengerDeleteClick(latestDetailClick, bone, passenger).invoke()

@Composable
fun addPassengerToProfileDismissAction(bone: LegPassengerListBone) = remember(bone) { PassengerSaveToProfileCancelClick(bone) }

@Composable
fun addPassengerToProfileConfirmAction(bone: LegPassengerListBone) = remember(bone) { PassengerSaveToProfileSubmitClick(bone) }

@Composable
fun deletePassengerDismissAction(bone: LegPassengerListBone) = remember(bone) { DeletePassengerCancelClick(bone) }

@Composable
fun deletePassengerConfirmAction(bone: LegPassengerListBone) = remember(bone) { DeletePassengerConfirmClick(bone) }
