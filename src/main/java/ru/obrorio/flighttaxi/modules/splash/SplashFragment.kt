/*
 * Shows the splash screen. Once the view exists, it spins the loader and asks the bone to check
 * the profile and route onward. It then runs the suspending location check in a coroutine tied to
 * the fragment's lifecycle.
 */
package ru.obrorio.flighttaxi.modules.splash

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.databinding.FragmentSplashBinding
import ru.obrorio.flighttaxi.navigation.BindingBaseFragment

class SplashFragment :
    BindingBaseFragment<SplashBone, FragmentSplashBinding>(FragmentSplashBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.loader.startAnimation(
            AnimationUtils.loadAnimation(context, R.anim.rotate_anim)
        )

        bone.checkProfileAndShowOtherScreen()

        lifecycleScope.launch { bone.checkUserStarLocation() }
    }
}
