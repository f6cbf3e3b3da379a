/*
 * Renders the AppDialogsDataHolder of an AppDialogBone in a frameless dialog. The view binding is
 * created in onCreateView, filled from the bone's resource ids in onViewCreated and cleared in
 * onDestroyView. Both the main button and the image view close the bone. In onCreate and
 * onSaveInstanceState, the bone persister's handler runs before the dialog fragment's own handler.
 */
package ru.obrorio.flighttaxi.core.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import pro.sollarex.bones.extensions.dismiss
import pro.sollarex.bones.persistance.BonePersisterInterface
import pro.sollarex.bones.ui.ScreenInterface
import pro.sollarex.bones.ui.delegates.Page
import pro.sollarex.bones.ui.helpers.BoneDialogFragment

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.databinding.FragmentErrorDialogBinding

class AppDialogFragment : BoneDialogFragment<AppDialogBone>(), ScreenInterface<AppDialogBone> by Page(), BonePersisterInterface<AppDialogBone> {

    private var _binding: FragmentErrorDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentErrorDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style must be set before super.onCreateDialog, because the dialog takes the theme
        // that is set at that moment.
        setStyle(STYLE_NO_FRAME, R.style.mytheme)
        val dialog = super.onCreateDialog(savedInstanceState)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dialogData = bone.dialogData

        binding.dialogBg.setImageResource(dialogData.dialogBgIMage)
        binding.dialogIcon.setImageResource(dialogData.dialogLogo)
        binding.dialogTitleTv.text = resources.getString(dialogData.dialogTitle)
        binding.dialogDescriptionTv.text = resources.getString(dialogData.dialogDescription)
        binding.dialogBtn.text = resources.getString(dialogData.dialogBtnText)

        binding.dialogBtn.setOnClickListener {
            // The data's action wins. dismissAction runs only when the action is null, and dismiss
            // is called here only when both are null. The next line dismisses the bone in every
            // case.
            dialogData.action?.invoke(bone) ?: bone.dismissAction?.invoke() ?: bone.dismiss()
            bone.dismiss()
        }

        binding.imageView.setOnClickListener {
            bone.dismissAction?.invoke()
            bone.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super<BonePersisterInterface>.onSaveInstanceState(outState)
        super<BoneDialogFragment>.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<BonePersisterInterface>.onCreate(savedInstanceState)
        super<BoneDialogFragment>.onCreate(savedInstanceState)
    }
}
