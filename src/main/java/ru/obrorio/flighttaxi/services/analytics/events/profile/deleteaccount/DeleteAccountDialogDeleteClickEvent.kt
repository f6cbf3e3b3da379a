/*
 * Singleton analytics event whose fixed name marks the confirming delete tap in the delete account
 * dialog.
 */
package ru.obrorio.flighttaxi.services.analytics.events.profile.deleteaccount

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Событие: "Удалить аккаунт" [ProfileDeleteAccountDialog]
 */
object DeleteAccountDialogDeleteClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "deleteprofilescr_delete_click"
}
