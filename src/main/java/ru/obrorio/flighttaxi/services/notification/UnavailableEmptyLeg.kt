/*
 * UnavailableEmptyLeg is a singleton "offer booked" message with resource texts and fixed id 999.
 */
package ru.obrorio.flighttaxi.services.notification

import ru.obrorio.flighttaxi.R

object UnavailableEmptyLeg : Message() {
    override var smallIconRes = R.drawable.ic_notification_attention
    override var contentTitle = context.getString(R.string.offer_booked)
    override var contentText: String? = context.getString(R.string.emptyscr_beenbookedbtmsht_cta)
    override var messageId: Int = 999
}
