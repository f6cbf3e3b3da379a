/*
 * Declares a persistent settings contract in two layers: generic typed lookups by string key with
 * nullable results, paired with a generic set operator, and named properties for tokens,
 * permissions, search history, counters and show-once UI flags. Properties declared with val are
 * read-only to callers, while those declared with var can be reassigned.
 */
package ru.obrorio.flighttaxi.services.appsettings

import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.SearchLocation
import ru.obrorio.flighttaxi.utils.utm.UtmParameters

interface AppSettingsService {

    // Технические данные
    fun string(key: String): String?
    fun double(key: String): Double?
    fun int(key: String): Int?
    fun long(key: String): Long?
    fun float(key: String): Float?
    fun bool(key: String): Boolean?
    fun revokeRequestedPermission(permission: String)
    /**
     * The value comes before the key, and T is unconstrained, so the value types that are actually
     * accepted depend on the implementation.
     */
    operator fun <T> set(value: T, key: String)

    var appId: String

    var pushToken: String?

    val deviceId: String

    /**
     * Nullable, like apiRefreshToken, so callers must handle the case where no token is present.
     */
    var apiAccessToken: String?

    var apiRefreshToken: String?

    var onboardingWasShown: Boolean

    /**
     * Mutable, unlike the read-only settingsUrl, so the base address can be replaced at runtime.
     */
    var apiBaseUrl: String

    val settingsUrl: String

    /**
     * Kept apart from grantedPermissionList, and revokeRequestedPermission offers a per-entry
     * alternative to reassigning this whole list.
     */
    var requestedPermissionList: List<String>

    var grantedPermissionList: List<String>

    var codeHash: String?

    var pincode: String?

    var googlePayAvailability: Boolean

    // Датасет выборов в поиске "откуда"
    var recentSearch: List<SearchLocation>

    // Датасет выборов в поиске "куда"
    var otherPointRecentSearch: List<SearchLocation>

    var referralsLink: String?

    var suggestCalculationCount: Int

    var fillProfileScreenWasShown: Boolean

    var lastProfileDataRequestTimestamp: Long

    var canEmptyLegsBannerShow: Boolean

    var canInviteFriendCardShow: Boolean

    var ratingDialogAfterOrderConfirmWasShown: Boolean

    var ratingDialogAfterCalculationsWasShown: Boolean

    var utmParametersString: UtmParameters?

    var numEffortToLogout: Int

    // Датасет выборов в поиске "Откуда" для пустых позиций
    var emptyLegFirstPointRecentSearch: List<SearchLocation>

    // Датасет выборов в поиске "Куда" для любых поисков кроме "откуда" пустых позиций
    var emptyLegOtherPointRecentSearch: List<SearchLocation>

    var italianEnabled: Boolean
}
