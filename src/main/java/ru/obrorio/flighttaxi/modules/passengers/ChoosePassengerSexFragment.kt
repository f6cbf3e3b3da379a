/*
 * Bottom-sheet dialog with two choices, male and female. A click on either bound view sends the
 * matching PersonGender to ChoosePassengerSexBone, which passes it to the caller and dismisses.
 */
package ru.obrorio.flighttaxi.modules.passengers

import android.os.Bundle
import android.view.View
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.BasedBidingBottomSheetDialogFragment
import ru.obrorio.flighttaxi.databinding.DialogChooseSexBinding
import ru.obrorio.flighttaxi.services.network.models.res.PersonGender

class ChoosePassengerSexFragment:
	BasedBidingBottomSheetDialogFragment<ChoosePassengerSexBone, DialogChooseSexBinding>(DialogChooseSexBinding::inflate) {

	override val styleId: Int? = R.style.AppBottomSheetDialogTheme

	/**
	 * The superclass setup runs before the click listeners are set.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.male.setOnClickListener {
			bone.chooseSex(PersonGender.Male)
		}
		binding.female.setOnClickListener {
			bone.chooseSex(PersonGender.Female)
		}
	}
}
