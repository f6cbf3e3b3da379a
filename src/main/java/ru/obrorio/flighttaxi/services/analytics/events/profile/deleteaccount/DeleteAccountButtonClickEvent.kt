/*
 * Singleton analytics event whose fixed name marks a tap on the delete account button of the
 * profile screen.
 */
package ru.obrorio.flighttaxi.services.analytics.events.profile.deleteaccount

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent

/**
 * Событие: "Удалить аккаунт" [ProfileFragment]
 */
object DeleteAccountButtonClickEvent : BaseAnalyticsEvent {
    override val eventName: String = "accountsetscr_delete_click"
}
