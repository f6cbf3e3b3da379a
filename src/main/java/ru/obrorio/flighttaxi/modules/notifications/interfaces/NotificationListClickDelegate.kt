package ru.obrorio.flighttaxi.modules.notifications.interfaces

import ru.obrorio.flighttaxi.services.network.models.res.Message

/**
 * What a message card does: opens what the message names, marks it read, or (in selection) picks
 * it for deletion through deleteMessage.
 */
interface NotificationListClickDelegate {
    val clickMode: ClickMode

    fun showProfileScreen()
    fun showOrderScreen(orderId: String)
    fun showCouponScreen()
    fun deleteMessage(message: Message)
    fun markMessageRead(id: String)

    companion object {
        /**
         * Does nothing; for previews and cards without a list.
         */
        val emptyDelegate: NotificationListClickDelegate = object : NotificationListClickDelegate {
            override val clickMode: ClickMode = ClickMode.normal
            override fun showProfileScreen() {}
            override fun showOrderScreen(orderId: String) {}
            override fun showCouponScreen() {}
            override fun deleteMessage(message: Message) {}
            override fun markMessageRead(id: String) {}
        }
    }
}
