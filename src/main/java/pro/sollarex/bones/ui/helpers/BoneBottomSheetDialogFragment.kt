package pro.sollarex.bones.ui.helpers

import android.content.DialogInterface

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import pro.sollarex.bones.Bone

/**
 * A bottom sheet that shows a presented bone; when the user closes it, the bone is dismissed too.
 */
abstract class BoneBottomSheetDialogFragment<T : Bone> : BottomSheetDialogFragment() {
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissBone()
    }
}
