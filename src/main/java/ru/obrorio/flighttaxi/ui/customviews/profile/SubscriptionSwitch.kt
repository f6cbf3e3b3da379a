/*
 * A profile row showing one subscription's channel name beside a switch. Each user toggle launches
 * a background coroutine that calls Subscribe or Unsubscribe for that channel and then reports
 * success or error through the bone on the main thread. On failure the switch is flipped back
 * without sending a request. SubscribeStorage.refreshData() runs after every call. subscription
 * must be assigned before the view is attached.
 */
package ru.obrorio.flighttaxi.ui.customviews.profile

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pro.sollarex.bones.BoneSibling
import pro.sollarex.shu.getOrThrow
import pro.sollarex.shu.resource.operations.call
import ru.obrorio.flighttaxi.core.extensions.dp
import ru.obrorio.flighttaxi.databinding.ViewSubscriptionSwitchBinding
import ru.obrorio.flighttaxi.modules.pincodeauth.errors.AppNotification
import ru.obrorio.flighttaxi.navigation.showAppNotification
import ru.obrorio.flighttaxi.services.network.Subscribe
import ru.obrorio.flighttaxi.services.network.Unsubscribe
import ru.obrorio.flighttaxi.services.network.models.res.Channel
import ru.obrorio.flighttaxi.services.network.models.res.Subscription
import ru.obrorio.flighttaxi.services.storages.SubscribeStorage

class SubscriptionSwitch(context: Context) : ConstraintLayout(context),
                                             BoneSibling<SubscriptionSwitchBone> {

    /**
     * Read in onAttachedToWindow and by both network calls, so reading it unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var subscription: Subscription

    private val binding = ViewSubscriptionSwitchBinding.inflate(LayoutInflater.from(context), this)
    override var bone: SubscriptionSwitchBone = SubscriptionSwitchBone()
    /**
     * While true, the switch listener ignores changes, so restoring the switch after a failed call
     * does not send the opposite request.
     */
    private var isReverting = false

    init {
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 47.dp)
        setBackgroundColor(Color.WHITE)
        // Links the bone back to this view, which showAppNotification is called on.
        bone.sibling = this
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        binding.viewTitle.text = subscription.channel.name
        // Assigned before this call installs the listener, so the initial state does not trigger a
        // request.
        binding.viewSwitch.isChecked = subscription.subscribed

        binding.viewSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isReverting) return@setOnCheckedChangeListener
            if (isChecked) subscribe() else unsubscribe()
        }
    }

    private fun unsubscribe() {
        GlobalScope.launch {
            try {
                Unsubscribe.call(Channel(subscription.channel.id)).getOrThrow()
                withContext(Dispatchers.Main) {
                    bone.showAppNotification(AppNotification.CommonSuccess)
                }
            } catch (e: Throwable) {
                // Revert the switch to its previous state on failure
                withContext(Dispatchers.Main) {
                    isReverting = true
                    // Negating the current state restores the value from before the user's toggle:
                    // a failed subscribe turns true back to false.
                    binding.viewSwitch.isChecked = !binding.viewSwitch.isChecked
                    isReverting = false
                    bone.showAppNotification(AppNotification.CommonError)
                }
            } finally {
                // Runs whether the call succeeded or failed.
                SubscribeStorage.refreshData()
            }
        }
    }

    private fun subscribe() {
        GlobalScope.launch {
            try {
                Subscribe.call(Channel(subscription.channel.id)).getOrThrow()
                withContext(Dispatchers.Main) {
                    bone.showAppNotification(AppNotification.CommonSuccess)
                }
            } catch (e: Throwable) {
                // Revert the switch to its previous state on failure
                withContext(Dispatchers.Main) {
                    isReverting = true
                    binding.viewSwitch.isChecked = !binding.viewSwitch.isChecked
                    isReverting = false
                    bone.showAppNotification(AppNotification.CommonError)
                }
            } finally {
                SubscribeStorage.refreshData()
            }
        }
    }
}
