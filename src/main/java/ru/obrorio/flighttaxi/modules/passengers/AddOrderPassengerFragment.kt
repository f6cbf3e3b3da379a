/*
 * Hosts the add-passenger screen in Compose. The view is a ComposeView that shows
 * AddPassengerScreen at full size. The screen gets both the bone's legPassengersState and the bone
 * itself. Once the view exists, the bone sends an event for opening the passenger ticket screen.
 */
package ru.obrorio.flighttaxi.modules.passengers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import ru.obrorio.flighttaxi.navigation.BaseFragment
import ru.obrorio.flighttaxi.services.analytics.events.passengers.tickets.LegPassengerTicketScreenOpenEvent

class AddOrderPassengerFragment: BaseFragment<AddOrderPassengerBone>(){

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View = ComposeView(requireContext()).apply {
		setContent {
			AddPassengerScreen(modifier = Modifier.fillMaxSize(), leg = bone.legPassengersState, bone = bone)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// This runs on every view creation, so a recreated view reports the screen open again.
		bone.sendAnalyticEvent(LegPassengerTicketScreenOpenEvent())
	}
}
