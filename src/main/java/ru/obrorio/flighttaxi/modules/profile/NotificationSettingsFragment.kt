/*
 * Shows the notification settings screen: a toolbar with the bone's title and a back button, plus
 * one subscription switch for each entry in SubscribeStorage.data. Each switch's bone is added to
 * this fragment's bone before the switch receives its subscription.
 */
package ru.obrorio.flighttaxi.modules.profile

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import pro.sollarex.bones.extensions.goBack

import ru.obrorio.flighttaxi.core.extensions.applyStatusBarOffset
import ru.obrorio.flighttaxi.databinding.FragmentNotificationSettingsBinding
import ru.obrorio.flighttaxi.navigation.BindingBaseFragment
import ru.obrorio.flighttaxi.services.storages.SubscribeStorage
import ru.obrorio.flighttaxi.ui.customviews.profile.SubscriptionSwitch

class NotificationSettingsFragment : BindingBaseFragment<NotificationSettingsBone, (FragmentNotificationSettingsBinding)>(FragmentNotificationSettingsBinding::inflate) {
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.applyStatusBarOffset()
        binding.toolbarTitleText.text = bone.fragmentTitle

        binding.backBtn.setOnClickListener {
            bone.goBack()
        }

        // Switches are appended in the order SubscribeStorage.data yields them, and an empty
        // collection leaves the container with no switches.
        for (subscription in SubscribeStorage.data) {
            binding.subscriptionChannelContainer.addView(
                SubscriptionSwitch(requireContext()).apply {
                    // attach the switch's bone to this screen's bone
                    this@NotificationSettingsFragment.bone.add(this.bone)
                    // Assigned only after the line above, so the switch's bone is already attached
                    // when its subscription is set.
                    this@apply.subscription = subscription
                }
            )
        }
    }
}
