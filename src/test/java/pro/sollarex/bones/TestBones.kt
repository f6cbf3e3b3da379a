package pro.sollarex.bones

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import pro.sollarex.bones.extensions.processBackPress
import pro.sollarex.bones.persistance.BonePersisterInterface
import pro.sollarex.bones.statesstore.EmergencyPersister
import pro.sollarex.bones.statesstore.EmergencyPersisterInterface
import pro.sollarex.bones.ui.FingerNavigatorInterface
import pro.sollarex.bones.ui.FragmentSibling
import pro.sollarex.bones.ui.ScreenInterface
import pro.sollarex.bones.ui.SpineNavigatorInterface
import pro.sollarex.bones.ui.WristNavigatorInterface
import pro.sollarex.bones.ui.delegates.FingerNavigator
import pro.sollarex.bones.ui.delegates.NavigatorDelayedTransactions
import pro.sollarex.bones.ui.delegates.Page
import pro.sollarex.bones.ui.delegates.SpineNavigator
import pro.sollarex.bones.ui.delegates.WristNavigator
import pro.sollarex.bones.ui.helpers.ActivityAppRestartCleaner
import pro.sollarex.bones.ui.helpers.BoneDialogFragment

// A small bone tree of the same kinds the app builds (spine, finger, wrist, screens, a dialog),
// with the fragments and the activity that show it.

private val ROOT_CONTAINER = View.generateViewId()
private val FINGER_CONTAINER = View.generateViewId()
private val WRIST_CONTAINER = View.generateViewId()

class ScreenBone(val title: String) : Phalanx() {
    override val seed = { ScreenFragment() }
}

class ScreenFragment : Fragment(), ScreenInterface<ScreenBone> by Page() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply { text = bone.title }
}

class DialogBone(val title: String) : Phalanx() {
    override val seed = { ScreenDialogFragment() }
}

class ScreenDialogFragment : BoneDialogFragment<DialogBone>(), FragmentSibling<DialogBone> by Page() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply { text = bone.title }
}

class TestFinger(root: Bone) : Finger(root) {
    override val seed = { FingerFragment() }
}

class FingerFragment : Fragment(), FingerNavigatorInterface<TestFinger> by FingerNavigator(FINGER_CONTAINER) {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        setManagerProvider { childFragmentManager }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply { id = FINGER_CONTAINER }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshUI()
    }

    override fun onDetach() {
        super.onDetach()
        setManagerProvider(null)
    }
}

class TestWrist(vararg bones: Bone) : Wrist(*bones) {
    override val seed = { WristFragment() }
}

class WristFragment : Fragment(), BonePersisterInterface<TestWrist>,
    WristNavigatorInterface<TestWrist> by WristNavigator(WRIST_CONTAINER, true) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super<BonePersisterInterface>.onCreate(savedInstanceState)
        super<Fragment>.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super<BonePersisterInterface>.onSaveInstanceState(outState)
        super<Fragment>.onSaveInstanceState(outState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setManagerProvider { childFragmentManager }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply { id = WRIST_CONTAINER }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshUI()
    }

    override fun onDetach() {
        super.onDetach()
        setManagerProvider(null)
    }
}

class TestSpine(root: Bone) : Spine(root)

/**
 * Set up the way RootActivity is: a spine navigator on its container, the bone tree kept across
 * recreation by an EmergencyPersister, back presses handed to the tree.
 */
class TestActivity : AppCompatActivity(),
    SpineNavigatorInterface<TestSpine> by SpineNavigator(ROOT_CONTAINER),
    EmergencyPersisterInterface<TestActivity> by EmergencyPersister(),
    ActivityAppRestartCleaner {

    companion object {
        var tree: () -> TestSpine = { TestSpine(TestFinger(ScreenBone("home"))) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = ROOT_CONTAINER })
        setManagerProvider { supportFragmentManager }

        if (emergencyLoad(savedInstanceState, this)) {
            bone.sibling = this
            bone.isActive = true
        } else {
            savedInstanceState?.let { clearFragments() }
            bone = tree()
            bone.sibling = this
            bone.isActive = true
            refreshUI()
        }
        onBackPressedDispatcher.addCallback(this) {
            if (processBackPress(bone)) finish()
        }
    }

    override fun onResume() {
        super.onResume()
        emergencyUnpin()
        NavigatorDelayedTransactions.executePendingTransactions()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        emergencyPin(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        with(bone) {
            isActive = false
            saveBones { it.bone = this }
        }
    }
}
