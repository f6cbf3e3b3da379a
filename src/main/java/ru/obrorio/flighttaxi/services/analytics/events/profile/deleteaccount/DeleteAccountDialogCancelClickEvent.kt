/*
 * Singleton analytics event whose fixed name marks a tap on Cancel in the delete account dialog.
 */
package ru.obrorio.flighttaxi.services.analytics.events.profile.deleteaccount

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Событие: "Отмена" [ProfileDeleteAccountDialog]
 */
object DeleteAccountDialogCancelClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "deleteprofilescr_cancel_click"
}
