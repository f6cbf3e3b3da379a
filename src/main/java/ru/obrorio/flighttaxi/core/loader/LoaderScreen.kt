/*
 * Shows the Loader composable in a full-screen dialog that the back key cannot close. A Page
 * helper holds the bone, and the bone hooks for linking, state change, refresh and UI refresh are
 * all passed on to it unchanged. The view reads withTimer from the bone, so the bone has to be set
 * before the view is created.
 */
package ru.obrorio.flighttaxi.core.loader

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import pro.sollarex.bones.Bone
import pro.sollarex.bones.BoneStateValue
import pro.sollarex.bones.ui.FragmentSibling
import pro.sollarex.bones.ui.delegates.Page
import pro.sollarex.bones.ui.helpers.BoneDialogFragment
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.loader.composecomponents.Loader

class LoaderScreen : BoneDialogFragment<LoaderBone>(), FragmentSibling<LoaderBone> {

    private val platform: Page<LoaderBone> = Page()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set in onCreate, before the dialog is built, so the full-screen style takes
        // effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = ComposeView(requireContext()).apply {
            setContent {
                // withTimer is a plain field, so its value is taken when the content composes.
                Loader(Modifier, bone.withTimer)
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning true for the back key consumes it, so back never closes the dialog; other keys
        // pass through.
        dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
    }

    override fun onResume() {
        super.onResume()
        // This is done in onResume, once the window exists, and stretches the dialog over the
        // whole screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override var bone: LoaderBone
        get() = platform.bone
        set(value) {
            platform.bone = value
        }

    override fun <V : Bone> link(bone: V) {
        platform.link(bone)
    }

    override fun onBoneChanged() {
        platform.onBoneChanged()
    }

    override fun onBoneStateChange(state: BoneStateValue) {
        platform.onBoneStateChange(state)
    }

    override fun onRefresh() {
        platform.onRefresh()
    }

    override fun processBackPress(): Boolean {
        return false
    }

    override fun refreshUI() {
        platform.refreshUI()
    }
}
