/*
 * Base bottom sheet dialog for a bone-driven screen with a ViewBinding layout. The constructor's
 * factory inflates the binding in onCreateView, and onDestroyView drops it. onCreate and
 * onSaveInstanceState forward to both the persister interface and the bone dialog fragment.
 */
package ru.obrorio.flighttaxi.core.dialogs.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import pro.sollarex.bones.Bone
import pro.sollarex.bones.persistance.BonePersisterInterface
import pro.sollarex.bones.ui.FragmentSibling
import pro.sollarex.bones.ui.helpers.BoneBottomSheetDialogFragment

abstract class BasedBidingBottomSheetDialogFragment<T : Bone, V : ViewBinding>(
    val bindingFactory: (LayoutInflater) -> V
) : BoneBottomSheetDialogFragment<T>(), FragmentSibling<T>, BonePersisterInterface<T> {
    override lateinit var bone: T

    private var _binding: V? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    protected val binding: V
        get() = checkNotNull(_binding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = bindingFactory.invoke(inflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both supertypes define onCreate, so each is called by qualified super, persister first;
        // setStyle comes after because it must precede dialog creation.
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

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    abstract val styleId: Int?
}
