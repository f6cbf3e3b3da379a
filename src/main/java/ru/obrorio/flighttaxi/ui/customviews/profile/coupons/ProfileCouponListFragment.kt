/*
 * Hosts the coupon list as a Compose screen bound to the fragment's bone. It reports the screen to
 * analytics once the view has been created.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile.coupons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import ru.obrorio.flighttaxi.navigation.BaseFragment
import ru.obrorio.flighttaxi.services.analytics.events.CouponsScreenEvent

class ProfileCouponListFragment : BaseFragment<ProfileCouponListBone>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindow
        )

        // A clickable view takes the touches itself, so taps do not pass through to views beneath
        // it.
        isClickable = true
        isFocusableInTouchMode = false

        setContent {
            CouponListScreen(
                modifier = Modifier.fillMaxSize(),
                bone = bone
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sent in onViewCreated, so the event goes out once per view creation and not on each
        // recomposition.
        bone.analyticsService.sendEvent(CouponsScreenEvent)
    }
}
