package pro.sollarex.bones.ui.helpers

import android.content.DialogInterface

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import pro.sollarex.bones.Bone
import pro.sollarex.bones.BoneSibling
import pro.sollarex.bones.extensions.dismiss

/**
 * A dialog that shows a presented bone; when the user closes it, the bone is dismissed too.
 */
abstract class BoneDialogFragment<T : Bone> : DialogFragment() {
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissBone()
    }
}

/**
 * Dismisses the bone of this fragment unless the dialog only closes because the activity is
 * recreated, or the bone has already left the tree.
 */
internal fun Fragment.dismissBone() {
    if (activity?.isChangingConfigurations == true || isStateSaved) return
    val bone = (this as? BoneSibling<*>)?.bone ?: return
    if (bone.parent != null) bone.dismiss()
}
