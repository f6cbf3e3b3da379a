package ru.obrorio.flighttaxi.modules.notifications.views

import androidx.annotation.StringRes

import ru.obrorio.flighttaxi.R

/**
 * A tab of the notification centre with its title.
 */
enum class NotificationTab(@StringRes val tabNameResId: Int) {
    notifications(R.string.cmn_notifsacspopup_title),
}
