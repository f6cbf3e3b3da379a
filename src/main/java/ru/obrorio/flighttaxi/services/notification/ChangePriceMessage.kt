/*
 * Fixed notification message with id 999 and an attention icon, whose strings are fetched through
 * context when the object initialises.
 */
package ru.obrorio.flighttaxi.services.notification

import ru.obrorio.flighttaxi.R

object ChangePriceMessage : Message() {
    override var messageId: Int = 999
    override var smallIconRes: Int = R.drawable.ic_notification_attention
    override var contentTitle: String = context.getString(R.string.sugscr_jetprcchged_title_notif)
    override var contentText: String? = context.getString(R.string.change_price_notification_description)
}
