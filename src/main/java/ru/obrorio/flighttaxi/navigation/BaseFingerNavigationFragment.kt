package ru.obrorio.flighttaxi.navigation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import pro.sollarex.bones.Bone
import pro.sollarex.bones.BoneStateValue
import pro.sollarex.bones.ui.FingerNavigatorInterface
import pro.sollarex.bones.ui.delegates.FingerNavigator

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.databinding.FragmentBaseFingerBinding

/**
 * Shows the fingertip of a BaseFingerNavigationBone in fragment_base_finger.
 */
class BaseFingerNavigationFragment : Fragment(), FingerNavigatorInterface<BaseFingerNavigationBone> {

    private val navigator = FingerNavigator<BaseFingerNavigationBone>(R.id.baseFingerContainer)

    override var transactionSetup = RootActivity.touchBlocker

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentBaseFingerBinding.inflate(inflater).root

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setManagerProvider { childFragmentManager }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshUI()
    }

    override fun onDetach() {
        super.onDetach()
        setManagerProvider(null)
    }

    override var bone: BaseFingerNavigationBone
        get() = navigator.bone
        set(value) {
            navigator.bone = value
        }

    override val containerId: Int
        get() = navigator.containerId

    override fun getManagerProvider() = navigator.getManagerProvider()

    override fun setManagerProvider(function: (() -> FragmentManager)?) {
        navigator.setManagerProvider(function)
    }

    override fun <V : Bone> link(bone: V) {
        navigator.link(bone)
    }

    override fun onBoneChanged() {
        navigator.onBoneChanged()
    }

    override fun onBoneStateChange(state: BoneStateValue) {
        navigator.onBoneStateChange(state)
    }

    override fun processBackPress() = navigator.processBackPress()

    override fun refreshUI() {
        navigator.refreshUI()
    }
}
