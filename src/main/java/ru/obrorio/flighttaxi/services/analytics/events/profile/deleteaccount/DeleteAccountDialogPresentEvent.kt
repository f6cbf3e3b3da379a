/*
 * Singleton analytics event whose fixed name marks that the delete account dialog was shown.
 */
package ru.obrorio.flighttaxi.services.analytics.events.profile.deleteaccount

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Событие: показ [ProfileDeleteAccountDialog]
 */
object DeleteAccountDialogPresentEvent : BaseAnalyticsEvent {
    override val eventName: String = "deleteprofilescr_open"
}
