package ru.obrorio.flighttaxi.modules.notifications

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.sollarex.bones.extensions.show
import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.operations.call
import pro.sollarex.shu.resource.operations.delete
import pro.sollarex.shu.resource.operations.read

import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.core.extensions.rootBone
import ru.obrorio.flighttaxi.modules.notifications.interfaces.ClickMode
import ru.obrorio.flighttaxi.modules.notifications.interfaces.NotificationListClickDelegate
import ru.obrorio.flighttaxi.modules.profile.accountsettings.AccountSettingsBone
import ru.obrorio.flighttaxi.modules.profile.NotificationSettingsBone
import ru.obrorio.flighttaxi.navigation.ContextedPhalanx
import ru.obrorio.flighttaxi.services.analytics.events.notifications.NotificationsScreenOpenEvent
import ru.obrorio.flighttaxi.services.network.DeletePushMessage
import ru.obrorio.flighttaxi.services.network.DeletePushMessages
import ru.obrorio.flighttaxi.services.network.MessageList
import ru.obrorio.flighttaxi.services.network.models.req.batch.DeleteActionBatch
import ru.obrorio.flighttaxi.services.network.models.res.Message
import ru.obrorio.flighttaxi.services.notification.MarkPushNotificationService
import ru.obrorio.flighttaxi.services.profile.UserService
import ru.obrorio.flighttaxi.ui.customviews.profile.coupons.ProfileCouponListBone

/**
 * The notification centre: the user's push messages, newest first. A long tap starts picking
 * messages to delete; a tap otherwise marks the message read and opens what it names.
 */
class NotificationsBone : ContextedPhalanx(), NotificationListClickDelegate,
    CoroutineScope by CoroutineScopeDelegate(), KodeinGlobalAware {
    override val seed: () -> NotificationsFragment = { NotificationsFragment() }

    private val userService: UserService by instance()

    var messages by mutableStateOf(emptyList<Message>())
        private set

    var selectedIds by mutableStateOf(emptySet<String>())
        private set

    override val clickMode: ClickMode
        get() = if (selectedIds.isEmpty()) ClickMode.normal else ClickMode.selection

    fun loadMessages() {
        launch {
            MessageList.read(parameters = mapOf("page" to 1, "per_page" to 100)).getOrNull()?.value?.let { messages = it.data }
        }
    }

    fun sendOpenScreenEvent() = sendAnalyticEvent(NotificationsScreenOpenEvent())

    override fun showProfileScreen() {
        userService.currentUser?.let { show(AccountSettingsBone(it)) }
    }

    override fun showOrderScreen(orderId: String) {
        rootBone?.openOrderBone(orderId)
    }

    override fun showCouponScreen() {
        show(ProfileCouponListBone())
    }

    /**
     * Picks the message for deletion, or drops it from the pick.
     */
    override fun deleteMessage(message: Message) {
        selectedIds = if (message.id in selectedIds) selectedIds - message.id else selectedIds + message.id
    }

    override fun markMessageRead(id: String) {
        messages = messages.map { if (it.id == id) Message(it.id, it.title, it.body, it.data, it.createdAt, true) else it }
        launch { MarkPushNotificationService.markPushNotification(id) }
    }

    fun showSettings() {
        show(NotificationSettingsBone())
    }

    fun cancelSelection() {
        selectedIds = emptySet()
    }

    /**
     * One picked message goes by its own request, several in one batch.
     */
    fun deleteSelected() {
        val ids = selectedIds.toList()
        selectedIds = emptySet()
        messages = messages.filterNot { it.id in ids }
        launch {
            if (ids.size == 1) DeletePushMessage.delete(ids.first())
            else DeletePushMessages.call(DeleteActionBatch(ids))
            loadMessages()
        }
    }

    override fun onOrphaned() {
        coroutineContext.cancel()
        super.onOrphaned()
    }
}
