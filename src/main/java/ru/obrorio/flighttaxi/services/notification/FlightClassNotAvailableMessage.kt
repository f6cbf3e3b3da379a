/*
 * Fixed notification message with id 999 and an attention icon; its title and description are
 * resolved through context once, on first access.
 */
package ru.obrorio.flighttaxi.services.notification

import ru.obrorio.flighttaxi.R

object FlightClassNotAvailableMessage : Message() {
    override var messageId: Int = 999
    override var smallIconRes: Int = R.drawable.ic_notification_attention
    override var contentTitle: String = context.getString(R.string.flight_class_not_available_title)
    override var contentText: String? = context.getString(R.string.flight_class_not_available_description)
}
