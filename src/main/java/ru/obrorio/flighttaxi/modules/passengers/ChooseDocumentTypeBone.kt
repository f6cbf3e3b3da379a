/*
 * Connects the document-type dialog to its caller. seed builds the dialog fragment, and a chosen
 * type goes to the callback before dismiss() runs.
 */
package ru.obrorio.flighttaxi.modules.passengers

import pro.sollarex.bones.Phalanx
import pro.sollarex.bones.extensions.dismiss
import ru.obrorio.flighttaxi.services.network.models.res.DocumentType

class ChooseDocumentTypeBone(private val callback: (type: DocumentType) -> Unit): Phalanx() {
	override val seed = { ChooseDocumentTypeFragment() }

	fun chooseDocumentType(type: DocumentType){
		callback.invoke(type)
		dismiss()
	}
}
