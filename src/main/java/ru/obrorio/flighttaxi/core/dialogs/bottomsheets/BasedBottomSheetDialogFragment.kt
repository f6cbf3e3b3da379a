/*
 * Same base as the binding variant but without a view binding, so subclasses create their own
 * view; onCreate and onSaveInstanceState call the persister interface before the bone dialog
 * fragment.
 */
package ru.obrorio.flighttaxi.core.dialogs.bottomsheets

import android.os.Bundle

import pro.sollarex.bones.Bone
import pro.sollarex.bones.persistance.BonePersisterInterface
import pro.sollarex.bones.ui.FragmentSibling
import pro.sollarex.bones.ui.helpers.BoneBottomSheetDialogFragment

abstract class BasedBottomSheetDialogFragment<T : Bone> : BoneBottomSheetDialogFragment<T>(),
    FragmentSibling<T>, BonePersisterInterface<T> {
    override lateinit var bone: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super<BonePersisterInterface>.onCreate(savedInstanceState)
        super<BoneBottomSheetDialogFragment>.onCreate(savedInstanceState)
        styleId?.let {
            setStyle(STYLE_NORMAL, it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super<BonePersisterInterface>.onSaveInstanceState(outState)
        super<BoneBottomSheetDialogFragment>.onSaveInstanceState(outState)
    }

    /**
     * Null leaves the dialog's default style; otherwise it is applied with STYLE_NORMAL in
     * onCreate.
     */
    abstract val styleId: Int?
}
