/*
 * Backs the tailored-offer details screen. It holds one offer, builds its fragment through seed,
 * and handles the share, ask-details and screen-open actions, each of which sends an analytics
 * event. Sharing first checks READ_CONTACTS: if it is granted the chooser opens at once, otherwise
 * the permission is requested and the flow resumes in permissionWasGranted. The bone gets that
 * callback only while it is active, because isActive subscribes and unsubscribes it on the
 * controller's listener. The link is built on the IO scope, and the chooser is started back on the
 * main dispatcher.
 */
package ru.obrorio.flighttaxi.modules.tailoredoffers

import android.Manifest
import android.content.Intent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.kodein.di.generic.instance

import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.core.dynamiclinks.DynamicLinksHolder
import ru.obrorio.flighttaxi.core.permissions.IPermissionController
import ru.obrorio.flighttaxi.core.utils.DynamicLinkDataHolder
import ru.obrorio.flighttaxi.core.utils.TailoredOfferDynamicUniversalLink
import ru.obrorio.flighttaxi.navigation.ContextedPhalanx
import ru.obrorio.flighttaxi.services.analytics.events.dealsevent.DealScreenOpenEvent
import ru.obrorio.flighttaxi.services.analytics.events.dealsevent.TailoredOfferAskDetailsClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.dealsevent.TailoredOfferShareClickEvent
import ru.obrorio.flighttaxi.services.messaging.MessagingService
import ru.obrorio.flighttaxi.services.network.models.res.DealWithPoints

class TailoredOfferInfoBone(val offer: DealWithPoints) : ContextedPhalanx(),
    CoroutineScope by CoroutineScopeDelegate(Dispatchers.IO),
    IPermissionController.Listener {

    private val messagingService: MessagingService by instance()

    private val permissionController: IPermissionController by instance()

    override val seed: () -> TailoredOfferInfoFragment = { TailoredOfferInfoFragment() }

    /**
     * Only a READ_CONTACTS grant continues the share flow; any other permission name falls through
     * the when and does nothing.
     */
    override fun permissionWasGranted(permissionName: String) {
        when (permissionName) {
            Manifest.permission.READ_CONTACTS -> showShareLinkDialog()
        }
    }

    override fun permissionWasDenied(permissionName: String) {
        super.permissionWasDenied(permissionName)
    }

    override var isActive: Boolean
        get() = super.isActive
        set(value) {
            super.isActive = value
            // Becoming inactive removes this listener, so a grant that arrives after the screen is
            // left does not open the chooser.
            if (value) permissionController.listener.addDelegate(this)
            else permissionController.listener.removeDelegate(this)
        }

    fun shareLink() {
        analyticsService.sendEvent(TailoredOfferShareClickEvent)
        if (permissionController.checkPermission(Manifest.permission.READ_CONTACTS)) {
            showShareLinkDialog()
        } else {
            permissionController.requestReadContactsPermission()
        }
    }

    private fun showShareLinkDialog() {
        // Runs on the IO dispatcher from the delegated scope, so link generation stays off the
        // main thread.
        launch {
            val dynamicDataHolder = DynamicLinkDataHolder.TailoredOfferDataHolder(
                offer.id,
                offer.image,
                offer.price,
                offer.titleMain
            )
            // first throws if no registered handler is a TailoredOfferDynamicUniversalLink. The
            // cast after it cannot fail because the predicate already checked the type.
            val dynamicLinkDataHandler =
                DynamicLinksHolder.linkHandlers.first { it is TailoredOfferDynamicUniversalLink } as TailoredOfferDynamicUniversalLink
            // A failed link ends here, without the chooser.
            val dynamicLink = runCatching { dynamicLinkDataHandler.generateLink(dynamicDataHolder) }.getOrNull() ?: return@launch

            // Starting an activity is done on the main dispatcher, after the link is ready.
            withContext(Dispatchers.Main) {
                sendShareLink(dynamicLink)
            }
        }
    }

    private fun sendShareLink(link: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, link)
        intent.setType("text/plain")
        val chooserIntent = Intent.createChooser(intent, "123")
        // The new-task flag lets the chooser start when context is not an Activity context.
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooserIntent)
    }

    fun askDetails() {
        analyticsService.sendEvent(TailoredOfferAskDetailsClickEvent)
        // Logs the click first, then passes the whole offer to the messaging service.
        messagingService.sendMessage(offer)
    }

    fun sendScreenAnalytics() {
        // The event carries the offer's id and price; the fragment calls this from onViewCreated.
        analyticsService.sendEvent(DealScreenOpenEvent(offer.id, offer.price))
    }

}
