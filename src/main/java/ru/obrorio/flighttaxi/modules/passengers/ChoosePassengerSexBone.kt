/*
 * Connects the sex-choice dialog to its caller. seed builds the dialog, and chooseSex hands the
 * picked PersonGender to the callback before calling dismiss().
 */
package ru.obrorio.flighttaxi.modules.passengers

import pro.sollarex.bones.Phalanx
import pro.sollarex.bones.extensions.dismiss
import ru.obrorio.flighttaxi.services.network.models.res.PersonGender

class ChoosePassengerSexBone(private val callback: (sex: PersonGender) -> Unit): Phalanx() {
	override val seed = { ChoosePassengerSexFragment() }

	fun chooseSex(sex: PersonGender){
		callback.invoke(sex)
		dismiss()
	}
}
