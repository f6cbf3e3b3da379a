/*
 * Form field sheet whose content is a Compose screen fed from the bone's data; closing only
 * navigates back, while saving passes the text through the bone's saveValue.
 */
package ru.obrorio.flighttaxi.core.dialogs.bottomsheets.formfieldfilling

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView

import pro.sollarex.bones.extensions.goBack

import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.FullScreenMiraiBottomSheetDialogFragment

class FormFieldFillingBottomSheetFragment :
    FullScreenMiraiBottomSheetDialogFragment<FormFieldFillingBone>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Replaces the parent's view, but the parent's onViewCreated still adds the overlay and
        // expands the sheet; bone must be assigned before composition or the lateinit read throws.
        return ComposeView(requireContext()).apply {
            setContent {
                FormFieldFillingScreen(
                    modifier = Modifier.fillMaxSize(),
                    data = bone.data,
                    onClose = { bone.goBack() },
                    onSave = { bone.saveValue(it) }
                )
            }
        }
    }
}
