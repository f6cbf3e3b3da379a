/*
 * Drives the support chat screen. It creates the chat fragment and takes its input, permission and
 * chat-session services from the Kodein container. It runs coroutines on a default-dispatcher job.
 * Activation may request notification permission, and reaching a primary active state sends an
 * analytics event. File picks and image taps open child bones. Orphaning cancels the job and
 * destroys the chat session. Opening an order resets a tab of the nearest Wrist, shows the order
 * there and switches to that tab.
 */
package ru.obrorio.flighttaxi.modules.supportchat

import android.os.Build
import android.view.inputmethod.InputMethodManager

import java.io.File

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.sollarex.bones.Bone
import pro.sollarex.bones.BoneStateValue
import pro.sollarex.bones.Finger
import pro.sollarex.bones.Wrist
import pro.sollarex.bones.extensions.present

import ru.obrorio.flighttaxi.App
import ru.obrorio.flighttaxi.core.permissions.IPermissionController
import ru.obrorio.flighttaxi.core.redux.AppStore
import ru.obrorio.flighttaxi.modules.purchase.OrderInfoBone
import ru.obrorio.flighttaxi.modules.supportchat.chatsession.IChatSessionController
import ru.obrorio.flighttaxi.navigation.ContextedPhalanx
import ru.obrorio.flighttaxi.services.analytics.events.OpenSupportChatEvent
import ru.obrorio.flighttaxi.services.storages.UserOrderStorage

class SupportChatBone : ContextedPhalanx(), KodeinGlobalAware, MessageActionListener, CoroutineScope {
    override val seed: () -> SupportChatFragment = { SupportChatFragment() }

    /**
     * The own Job lets onOrphaned cancel every coroutine started in this scope at once.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Default + Job()

    val imm: InputMethodManager by instance()

    private val permissionController: IPermissionController by instance()

    val sessionController: IChatSessionController by instance()

    val stateStore: AppStore = App.appStore

    /**
     * Reading the property makes Kodein resolve the session controller while the bone is built,
     * not on its first use.
     */
    init {
        // init service
        sessionController
    }


    override var isActive: Boolean
        get() = super.isActive
        set(value) {
            super.isActive = value

            // if active, request notification permission if denied
            if (value && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !permissionController.checkPermission(
                    IPermissionController.notificationPermission
                )
            ) {
                // The request is made only on API 33 and above, and again on each activation while
                // the permission stays denied.
                permissionController.requestNotificationPermission()
            }
        }

    fun showFileLocationDialog() {
        // Each chosen file is sent on its own; if the sibling is not a SupportChatFragment, the
        // files are dropped.
        ChooseGetFileBone { file: List<File> ->
            file.forEach { (sibling as? SupportChatFragment)?.sendFile(it) }
        }.let { present(it) }
    }

    override fun openImage(url: String) {
        present(FullScreenImageBone(url))
    }

    override fun onStateChange(state: BoneStateValue) {
        super.onStateChange(state)

        if (this.isPrimary && isActive) {
            // if active send event
            analyticsService.sendEvent(OpenSupportChatEvent)
        }
    }

    override fun onOrphaned() {
        super.onOrphaned()

        // The coroutines are cancelled before the session is destroyed.
        coroutineContext.cancel()
        sessionController.destroySession()
    }

    fun openOrderScreen(orderId: String) {
        // The search starts at this bone and walks up its parents to the first Wrist, whose finger
        // at index 1 is taken as the order tab.
        val finger = (arrayOf<Bone>(this) + parents).firstNotNullOfOrNull { bone -> bone as? Wrist }
            // try to get my order tab
            ?.fingers?.get(1) as? Finger

        finger?.popToRoot()

        if (finger != null) {
            // if tab found, get order
            val order = UserOrderStorage.userOrders.firstOrNull { it.id == orderId }

            if (order != null) {
                // show order info screen
                finger.show(OrderInfoBone(order))
            } else {
                // An unknown order id ends here, so the tab is left popped to root and is not
                // switched to.
                return
            }
        }

        (arrayOf<Bone>(this) + parents).firstNotNullOfOrNull { bone -> bone as? Wrist }
            // switch active tab to the order tab
            ?.activeBoneIndex = 1
    }
}
