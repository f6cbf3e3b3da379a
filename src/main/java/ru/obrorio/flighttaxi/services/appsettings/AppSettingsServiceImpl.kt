/*
 * Stores app settings in SharedPreferences, with each property tied to a fixed key. Reads go
 * through the private generic get, which returns the given default when the key is absent and
 * otherwise picks the typed accessor from the default's runtime type. Writes go through set, which
 * picks the editor method from the value's type, removes the key on null and commits
 * synchronously; both lock on this instance. Recent-search lists and UTM parameters are kept as
 * encoded strings, and permission lists as comma-joined strings. The two API tokens live in
 * LazyHolder delegates that load from preferences once and are updated together with the stored
 * value.
 */
package ru.obrorio.flighttaxi.services.appsettings

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import org.joda.time.DateTime
import pro.sollarex.kodable.core.utils.dekode
import pro.sollarex.kodable.core.utils.enkode
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.SearchLocation
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.SearchLocationSerializer
import ru.obrorio.flighttaxi.utils.utm.UtmParameters
import ru.obrorio.flighttaxi.utils.utm.UtmParametersKodable

/**
 * context is used only for the deviceId lookup through its content resolver; preferences backs
 * every other member.
 */
class AppSettingsServiceImpl(
    private val context: Context,
    private val preferences: SharedPreferences,
) : AppSettingsService {

    /**
     * Resolved once on first access and reused for the lifetime of the instance; it is never
     * written to preferences.
     */
    override val deviceId: String by lazy {
        Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
    }

    /**
     * Reads through string(), so a missing key yields null instead of a default.
     */
    override var codeHash: String?
        get() = string("codeHash")
        set(value) {
            set(value, "codeHash")
        }

    // Tokens are cached in memory after the first read and persisted on every write
    override var apiAccessToken: String?
        get() = _apiAccessToken
        set(value) {
            // The cached copy is updated before persisting, so later reads return it without
            // touching preferences; assigning null caches null and removes the stored key.
            _apiAccessToken = value
            set(value, "accessToken")
        }

    override var apiRefreshToken: String?
        get() = _apiRefreshToken
        set(value) {
            _apiRefreshToken = value
            set(value, "refreshToken")
        }

    /**
     * On first read the delegate calls string("accessToken"); after any assignment its initializer
     * is discarded and preferences are no longer consulted for reads.
     */
    private var _apiAccessToken: String? by LazyHolder { string("accessToken") }
    private var _apiRefreshToken: String? by LazyHolder { string("refreshToken") }

    /**
     * A missing key returns the literal "none", not null; because assigning null removes the key,
     * the next read also yields "none".
     */
    override var pushToken: String?
        get() = get("pushToken", "none")
        set(value) {
            set(value, "pushToken")
        }
    override var pincode: String?
        get() = get("pincode", "none")
        set(value) {
            set(value, "pincode")
        }

    /**
     * As with pushToken, a missing or removed key reads back as the four-character string "null".
     */
    override var referralsLink: String?
        get() = get("refValue", "null")
        set(value) {
            set(value, "refValue")
        }
    override var fillProfileScreenWasShown: Boolean
        get() = get("profileScreen", false)
        set(value) {
            set(value, "profileScreen")
        }
    /**
     * With no stored value this is 5, returned by get without calling getInt.
     */
    override var numEffortToLogout: Int
        get() = get("effortNum", 5)
        set(value) {
            set(value, "effortNum")
        }
    override var onboardingWasShown: Boolean
        get() = get("onBoardingWasShown", false)
        set(value) {
            set(value, "onBoardingWasShown")
        }
    override var canInviteFriendCardShow: Boolean
        get() = get("canInviteFriendCardShow", true)
        set(value) {
            set(value, "canInviteFriendCardShow")
        }
    override var canEmptyLegsBannerShow: Boolean
        get() = get("canEmptyLegsBannerShow", true)
        set(value) {
            set(value, "canEmptyLegsBannerShow")
        }
    override var googlePayAvailability: Boolean
        get() = get("googlePay", false)
        set(value) {
            set(value, "googlePay")
        }
    override var italianEnabled: Boolean
        get() = get("italian", false)
        set(value) {
            set(value, "italian")
        }
    override var apiBaseUrl: String
        get() = get("apiBaseUrl", "https://api.service.example/gamma/")
        set(value) {
            set(value, "apiBaseUrl")
        }

    /**
     * Read-only on this interface; its stored value changes only through a direct set(value,
     * "settingsUrl") call.
     */
    override val settingsUrl: String
        get() = get("settingsUrl", "https://app-settings.example/enviroment")

    override var appId: String
        get() = get("appId", "android_gamma_1.5")
        set(value) {
            set(value, "appId")
        }

    /**
     * A missing key and an empty stored string both yield emptyList(); any other string is decoded
     * with SearchLocationSerializer.list.
     */
    override var recentSearch: List<SearchLocation>
        get() = get("recentSearch", "").ifEmpty { null }?.let { SearchLocationSerializer.list.dekode(it) } ?: emptyList()
        set(value) {
            set(SearchLocationSerializer.list.enkode(value), "recentSearch")
        }
    override var otherPointRecentSearch: List<SearchLocation>
        get() = get("otherRecentSearch", "").ifEmpty { null }?.let { SearchLocationSerializer.list.dekode(it) } ?: emptyList()
        set(value) {
            set(SearchLocationSerializer.list.enkode(value), "otherRecentSearch")
        }
    override var emptyLegFirstPointRecentSearch: List<SearchLocation>
        get() = get("emptyLegFirstPointRecentSearch", "").ifEmpty { null }?.let { SearchLocationSerializer.list.dekode(it) } ?: emptyList()
        set(value) {
            set(SearchLocationSerializer.list.enkode(value), "emptyLegFirstPointRecentSearch")
        }

    /**
     * Null is stored as "" rather than removed, and ifEmpty turns that "" back into null on the
     * next read.
     */
    override var utmParametersString: UtmParameters?
        get() = get("utmParameters", "").ifEmpty { null }?.let { UtmParametersKodable.dekode(it) }
        set(value) {
            set(value?.let { UtmParametersKodable.enkode(it) } ?: "", "utmParameters")
        }

    /**
     * The getter splits on ", ", which is joinToString's default separator, and toSet().toList()
     * drops duplicates while keeping first-seen order. The setter merges with the current list
     * instead of replacing it: stored "a, b" plus [b, c] writes "a, b, b, c", which reads back as
     * [a, b, c].
     */
    override var requestedPermissionList: List<String>
        get() = get("requestedPermission", "").split(", ").toSet().toList()
        set(value) {
            set((requestedPermissionList + value).joinToString(), "requestedPermission")
        }

    /**
     * Writes through set directly, bypassing the merging setter; since the read list has no
     * duplicates, subtracting removes the single matching entry.
     */
    override fun revokeRequestedPermission(permission: String) {
        set((requestedPermissionList - permission).joinToString(), "requestedPermission")
    }

    /**
     * Unlike requestedPermissionList, assignment replaces the stored list outright.
     */
    override var grantedPermissionList: List<String>
        get() = get("grantedPermission", "").split(", ").toSet().toList()
        set(value) {
            set(value.joinToString(), "grantedPermission")
        }

    override var emptyLegOtherPointRecentSearch: List<SearchLocation>
        get() = get("emptyLegOtherPointRecentSearch", "").ifEmpty { null }?.let { SearchLocationSerializer.list.dekode(it) } ?: emptyList()
        set(value) {
            set(SearchLocationSerializer.list.enkode(value), "emptyLegOtherPointRecentSearch")
        }

    /**
     * With no stored value, each read computes a fresh time 25 hours before now.
     */
    override var lastProfileDataRequestTimestamp: Long
        get() = get("lastProfileRequest", DateTime.now().minusHours(25).millis)
        set(value) {
            set(value, "lastProfileRequest")
        }

    override var suggestCalculationCount: Int
        get() = get("suggestCalculationCount", 0)
        set(value) {
            set(value, "suggestCalculationCount")
        }

    override var ratingDialogAfterOrderConfirmWasShown: Boolean
        get() = get("ratingDialogAfterOrderConfirmWasShown", false)
        set(value) {
            set(value, "ratingDialogAfterOrderConfirmWasShown")
        }

    override var ratingDialogAfterCalculationsWasShown: Boolean
        get() = get("ratingDialogAfterCalculationsWasShown", false)
        set(value) {
            set(value, "ratingDialogAfterCalculationsWasShown")
        }

    @Suppress("UNCHECKED_CAST")
    private fun <T> get(key: String, defaultValue: T): T = synchronized(this) {
        when {
            // This check runs first, so a missing key returns defaultValue unchanged even when its
            // type is not in the list below.
            preferences.contains(key).not() -> defaultValue
            else -> when (defaultValue) {
                is Float -> preferences.getFloat(key, defaultValue)
                is Boolean -> preferences.getBoolean(key, defaultValue)
                is Int -> preferences.getInt(key, defaultValue)
                is Long -> preferences.getLong(key, defaultValue)
                is String -> preferences.getString(key, defaultValue) ?: ""
                else -> throw Exception("Unsupported type for storing")
            }
        } as T
    }

    override fun <T> set(value: T, key: String) {
        synchronized(this) {

            val editor = preferences.edit()

            when (value) {
                // Removing the key makes contains() false, so getters fall back to their defaults
                // and the typed accessors return null.
                null -> editor.remove(key)
                is Float -> editor.putFloat(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is String -> editor.putString(key, value)
                else -> throw Exception("Unsupported type for storing")
            }

            // commit writes synchronously inside the lock, so a get on another thread after set
            // returns sees the new value.
            editor.commit()
        }
    }

    /**
     * Each typed accessor returns null for a missing key; otherwise the placeholder default passed
     * to get only selects the preferences method and is never returned.
     */
    override fun float(key: String): Float? = when {
        preferences.contains(key).not() -> null
        else -> get(key, Float.NaN)
    }

    override fun int(key: String): Int? = when {
        preferences.contains(key).not() -> null
        else -> get(key, 0)
    }

    override fun double(key: String): Double? = when {
        // Only Float, Boolean, Int, Long and String are handled by get, so the value is read as a
        // Float and widened to Double.
        preferences.contains(key).not() -> null
        else -> get(key, Float.NaN).toDouble()
    }

    override fun long(key: String): Long? = when {
        preferences.contains(key).not() -> null
        else -> get(key, 0L)
    }

    override fun bool(key: String): Boolean? = when {
        preferences.contains(key).not() -> null
        else -> get(key, false)
    }

    override fun string(key: String): String? = when {
        preferences.contains(key).not() -> null
        else -> get(key, "")
    }

    /** Read-write delegate whose value is computed by [initializer] on the first read. */

    private class LazyHolder<T>(initializer: () -> T) : ReadWriteProperty<Any, T> {
        /**
         * A sentinel separates "not yet loaded" from a loaded value that is legitimately null.
         */
        private object UNINITIALIZED_VALUE

        private var initializer: (() -> T)? = initializer
        private var _value: Any? = UNINITIALIZED_VALUE

        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any, property: KProperty<*>): T {
            // Fast path: once a value has been loaded or assigned, reads skip the lock.
            val value = _value
            if (value !== UNINITIALIZED_VALUE) return value as T

            return synchronized(this) {
                // The re-check under the lock keeps the initializer from running twice when two
                // threads race past the fast path.
                val current = this._value
                if (current !== UNINITIALIZED_VALUE) {
                    current as T
                } else {
                    val typedValue = this.initializer!!()
                    this._value = typedValue
                    // The lambda is released after use, since it captures the enclosing settings
                    // instance.
                    this.initializer = null
                    typedValue
                }
            }
        }

        /**
         * An assignment before the first read also drops the initializer, so the stored preference
         * is never loaded into this holder.
         */
        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            synchronized(this) {
                this._value = value
                this.initializer = null
            }
        }
    }
}
