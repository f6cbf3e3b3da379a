/*
 * Describes the notification settings screen for navigation: a factory for its fragment and a
 * title loaded from string resources.
 */
package ru.obrorio.flighttaxi.modules.profile

import org.kodein.di.conf.KodeinGlobalAware

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.navigation.ContextedPhalanx
import ru.obrorio.flighttaxi.navigation.NavigationStackPresentable

class NotificationSettingsBone : ContextedPhalanx(), KodeinGlobalAware,
    NavigationStackPresentable {
    /**
     * Each invocation builds a new fragment instance.
     */
    override val seed: () -> NotificationSettingsFragment = { NotificationSettingsFragment() }

    override val fragmentTitle: String = getString(R.string.notifsetscr_title)
}
