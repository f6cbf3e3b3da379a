/*
 * Presents the name request screen for a loaded user whose first and last names are both null or
 * empty, and stores when it was shown. With time checking on, more than a day must also have
 * passed since that stored timestamp.
 */
package ru.obrorio.flighttaxi.modules.profile.accountsettings.controllers

import org.joda.time.DateTime
import org.joda.time.Minutes

import pro.sollarex.bones.Bone
import pro.sollarex.bones.extensions.present

import ru.obrorio.flighttaxi.modules.profile.accountsettings.AccountNameRequestBone
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService
import ru.obrorio.flighttaxi.services.network.models.res.Profile
import ru.obrorio.flighttaxi.services.profile.UserService

class AccountNameEmailRequestControllerImpl(
    val appSettings: AppSettingsService,
    val userService: UserService
) : AccountNameEmailRequestController {

    private val currentUser: Profile?
        get() = userService.currentUser

    /**
     * A null user yields false, so no screen is shown for a missing profile.
     */
    private val isProfileNameEmpty: Boolean
        get() = currentUser?.let { it.firstName.isNullOrEmpty() && it.lastName.isNullOrEmpty() } ?: false

    private val lastShowScreenDate
        get() = DateTime(appSettings.lastProfileDataRequestTimestamp)

    /**
     * Counts whole minutes between the stored timestamp and now; a timestamp in the future gives a
     * negative count.
     */
    private val timeFromLastShowScreen: Int
        get() = Minutes.minutesBetween(lastShowScreenDate, DateTime.now()).minutes

    private fun canShowScreen(withCheckTime: Boolean): Boolean {
        if (!isProfileNameEmpty) {
            return false
        }
        // Without time checking the empty name alone decides. Otherwise 1440 minutes since the
        // last showing fails and 1441 passes.
        return !withCheckTime || timeFromLastShowScreen > maxMinutes
    }

    private val maxMinutes = 24 * 60

    override fun showProfileSettingsScreenIfNeeded(bone: Bone, withCheckTime: Boolean) {
        val user = currentUser
        if (user == null) return
        if (canShowScreen(withCheckTime)) {
            // The timestamp is saved before presenting, so the next timed check measures from this
            // showing.
            appSettings.lastProfileDataRequestTimestamp = DateTime.now().millis
            bone.present(AccountNameRequestBone(user))
        }
    }
}
