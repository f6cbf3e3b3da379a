/*
 * Bottom-sheet dialog that offers four document types: Inner, BirthCertificate, Foreign and Other.
 * A click on one of these bound views passes its DocumentType to ChooseDocumentTypeBone. The bone
 * hands the type to the caller's callback and then dismisses the dialog.
 */
package ru.obrorio.flighttaxi.modules.passengers

import android.os.Bundle
import android.view.View
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.BasedBidingBottomSheetDialogFragment
import ru.obrorio.flighttaxi.databinding.DialogDocumentsTypeBinding
import ru.obrorio.flighttaxi.services.network.models.res.DocumentType

class ChooseDocumentTypeFragment:
	BasedBidingBottomSheetDialogFragment<ChooseDocumentTypeBone, DialogDocumentsTypeBinding>(DialogDocumentsTypeBinding::inflate) {

	override val styleId: Int? = R.style.AppBottomSheetDialogTheme

	/**
	 * Listeners are attached only after super.onViewCreated returns. This lets the base class
	 * finish its own view setup first.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.inner.setOnClickListener {
			bone.chooseDocumentType(DocumentType.Inner)
		}
		binding.birthCertificate.setOnClickListener {
			bone.chooseDocumentType(DocumentType.BirthCertificate)
		}
		binding.foreign.setOnClickListener {
			bone.chooseDocumentType(DocumentType.Foreign)
		}
		binding.other.setOnClickListener {
			bone.chooseDocumentType(DocumentType.Other)
		}
	}
}
