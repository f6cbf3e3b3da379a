/*
 * Hosts a finger-level screen: a toolbar, back button, menu and loader around a child container,
 * with child fragments managed through a FingerNavigator delegate. Attach and detach connect and
 * disconnect the navigator from childFragmentManager. Each resume refreshes the toolbar from the
 * current fingertip bone and registers the bone with the interaction timer. Refresh reads title,
 * back ability and menu from NavigationStackPresentable, then shifts the container down by the
 * toolbar height after the next layout. Loader showing is debounced through one shared pending
 * job.
 */
package ru.obrorio.flighttaxi.navigation

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import pro.sollarex.bones.Bone
import pro.sollarex.bones.BoneStateValue
import pro.sollarex.bones.ui.FingerNavigatorInterface
import pro.sollarex.bones.ui.delegates.FingerNavigator

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.RootActivity
import ru.obrorio.flighttaxi.databinding.FragmentFingerNavigationBinding
import ru.obrorio.flighttaxi.modules.dirrections.DirectionBone
import ru.obrorio.flighttaxi.modules.pincodeauth.UserInterractionTimer

class FingerNavigationFragment :
    Fragment(),
    FingerNavigatorInterface<FingerNavigationBone> {

    private var _binding: FragmentFingerNavigationBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it at any other time throws.
     */
    val binding get() = _binding!!

    override var transactionSetup = RootActivity.touchBlocker

    private val navigator = FingerNavigator<FingerNavigationBone>(R.id.finger_container)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFingerNavigationBinding.inflate(inflater)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Child bone fragments go into this fragment's container through childFragmentManager;
        // onDetach clears the provider.
        setManagerProvider { childFragmentManager }
    }

    override fun onResume() {
        super.onResume()
        onRefresh()
        // Runs on every resume, so timerWasFinished can close dialogs when the timer runs out.
        UserInterractionTimer.multicastDelegate.addDelegate(bone)
    }

    override fun onRefresh() {
        super.onRefresh()
        // onRefresh can run while there is no view, and binding would throw then.
        if (view == null) return
        (bone.fingertip as? NavigationStackPresentable)?.fragmentTitle?.let { title ->
            binding.toolbar.visibility = View.VISIBLE
            // An empty title shows the skylight text instead. A null title, or a fingertip that is
            // not NavigationStackPresentable, hides the whole toolbar through the run branch.
            if (title.isEmpty()) showSkylightTitle() else showFragmentTitle(title)
        } ?: kotlin.run {
            binding.toolbar.visibility = View.GONE
        }

        binding.backBtn.visibility =
            if ((bone.fingertip as? NavigationStackPresentable)?.canBack == true) View.VISIBLE else View.GONE

        // Menu views are rebuilt on each refresh, so items from the previous fingertip do not
        // remain.
        binding.menuContainer.removeAllViews()

        if (bone.fingertip is DirectionBone) {
            binding.toolbar.setBackgroundColor(Color.TRANSPARENT)
        } else {
            binding.toolbar.setBackgroundColor(Color.WHITE)
        }

        (bone.fingertip as? NavigationStackPresentable)?.menu?.forEach { descriptor ->
            val actionView = descriptor.itemActionView(requireContext())
            actionView.setOnClickListener { descriptor.callback() }
            binding.menuContainer.addView(actionView)
        }

        binding.lottie.playAnimation()

        // Toolbar height is known only after layout, so the margin is set in a one-shot listener
        // that removes itself on its first call.
        view?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                checkTopMargin(bone.fingertip)
            }
        })
    }

    private fun checkTopMargin(fingertip: Bone?) {
        if (fingertip == null) return
        val params = binding.fingerContainer.layoutParams as ViewGroup.MarginLayoutParams
        // Example: a presentable fingertip with a 120 px toolbar gets a 120 px top margin, and any
        // other bone gets 0. A null fingertip leaves the margin as it was.
        params.topMargin = if (fingertip is NavigationStackPresentable) {
            binding.toolbar.height
        } else {
            0
        }
        binding.fingerContainer.layoutParams = params
    }

    private fun showFragmentTitle(title: String) {
        binding.toolbarTitleText.visibility = View.VISIBLE
        binding.toolbarSkylightText.visibility = View.GONE
        binding.toolbarTitleText.text = title
    }

    private fun showSkylightTitle() {
        binding.toolbarTitleText.visibility = View.GONE
        binding.toolbarSkylightText.visibility = View.VISIBLE
    }

    override fun onDetach() {
        super.onDetach()
        setManagerProvider(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnApplyWindowInsetsListener { _, insets ->
            binding.toolbar.setPadding(0, insets.systemWindowInsetTop, 0,0)
            insets
        }
        binding.backBtn.setOnClickListener { bone.goBack() }
        refreshUI()
    }

    private var pendingJob: Job? = null
    /**
     * Waits 300 ms before showing, so work that finishes sooner never shows the loader. A new call
     * restarts the wait.
     */
    fun showLoader() {
        pendingJob?.cancel()
        pendingJob = lifecycleScope.launch(Dispatchers.Main) {
            delay(300)
            binding.loaderAnimation.visibility = View.VISIBLE
        }
    }

    /**
     * Cancels a pending show. If the loader is already visible, it stays one more second before
     * hiding; this hide job is not kept in pendingJob.
     */
    fun hideLoader() {
        pendingJob?.cancel()
        if (binding.loaderAnimation.visibility == View.VISIBLE) {
            lifecycleScope.launch(Dispatchers.Main) {
                delay(1 * 1000)
                binding.loaderAnimation.visibility = View.GONE
            }
        }

    }

    // region Delegation
    override var bone: FingerNavigationBone
        get() = navigator.bone
        set(value) {
            navigator.bone = value
        }

    override val containerId: Int
        get() = navigator.containerId

    override fun getManagerProvider() = navigator.getManagerProvider()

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

    override fun setManagerProvider(function: (() -> FragmentManager)?) {
        navigator.setManagerProvider(function)
    }
    // endregion
}
