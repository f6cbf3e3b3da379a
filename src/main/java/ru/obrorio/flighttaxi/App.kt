/*
 * Starts the application process: it sets up remote config fetching and the attribution SDK,
 * publishes itself as the shared instance, registers and bootstraps the dependency modules, then
 * attaches loggers, activity tracking and deep link handlers. The companion holds one store, built
 * from an initial state and three reducers, which is created the first time the companion is
 * touched. The injected settings and remote config are Kodein delegates that resolve lazily, so
 * they can only be read once Modules.bootstrap() has run. A weak reference, updated by lifecycle
 * callbacks, tracks the activity that was started most recently.
 */
package ru.obrorio.flighttaxi

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.sollarex.astaroth.ConsoleLogger
import pro.sollarex.astaroth.Log
import pro.sollarex.astaroth.MemoryLogger
import pro.sollarex.astaroth.plusAssign
import pro.sollarex.shu.Network
import ru.obrorio.flighttaxi.core.Modules
import ru.obrorio.flighttaxi.core.config.RemoteConfig
import ru.obrorio.flighttaxi.core.dynamiclinks.DynamicLinksHolder
import ru.obrorio.flighttaxi.core.redux.AppState
import ru.obrorio.flighttaxi.core.redux.AppStore
import ru.obrorio.flighttaxi.core.redux.MainReducer
import ru.obrorio.flighttaxi.core.redux.MapState
import ru.obrorio.flighttaxi.core.redux.OrderPassengerState
import ru.obrorio.flighttaxi.core.redux.OrderReducer
import ru.obrorio.flighttaxi.core.redux.RouteReducer
import ru.obrorio.flighttaxi.core.redux.RouteState
import ru.obrorio.flighttaxi.core.redux.Suggest
import ru.obrorio.flighttaxi.core.utils.AppInstallDynamicLink
import ru.obrorio.flighttaxi.core.utils.BringFriendDynamicLink
import ru.obrorio.flighttaxi.core.utils.EmptyLegDynamicUniversalLink
import ru.obrorio.flighttaxi.core.utils.OrderDynamicLink
import ru.obrorio.flighttaxi.core.utils.ReferralsDynamicLink
import ru.obrorio.flighttaxi.core.utils.SearchDynamicUniversalLink
import ru.obrorio.flighttaxi.core.utils.SuggestDynamicUniversalLink
import ru.obrorio.flighttaxi.core.utils.TailoredOfferDynamicUniversalLink
import ru.obrorio.flighttaxi.modules.AppModule
import ru.obrorio.flighttaxi.modules.auth.AuthModule
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService
import java.lang.ref.WeakReference

class App: Application(), KodeinGlobalAware {

    companion object {
        /**
         * Process-wide store whose initial state combines route, map, suggest and passenger
         * sub-states; the three reducers are given as a list.
         */
        val appStore = AppStore(
            initState = AppState(
                route = RouteState(),
                map = MapState(),
                orderSuggest = Suggest(),
                passengerState = OrderPassengerState(),
            ),
            reducers = listOf(
                MainReducer(),
                RouteReducer(),
                OrderReducer(),
            )
        )

        /**
         * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var shared: App
            private set
    }

    /**
     * Resolved lazily from the global Kodein container, so the first read must come after module
     * bootstrap.
     */
    private val appSettings: AppSettingsService by instance<AppSettingsService>()
    private val config: RemoteConfig by instance<RemoteConfig>()

    /**
     * Weak so that the application object does not keep a finished activity alive.
     */
    private var currentActivityRef: WeakReference<Activity>? = null
    /**
     * Null before any activity has started, after the tracked one is destroyed, or once it has
     * been collected.
     */
    val currentActivity
        get() = currentActivityRef?.get()

    override fun onCreate() {
        super.onCreate()

        Firebase.remoteConfig.apply {
            val configSettings = remoteConfigSettings {
                // 60 * 60 = 3600 seconds, so a new fetch is made at most once an hour.
                minimumFetchIntervalInSeconds = 60 * 60
            }
            setConfigSettingsAsync(configSettings)
            fetchAndActivate().addOnSuccessListener {
                val returned = this.all
                print(returned)
            }
        }

        AppsFlyerLib.getInstance().apply {
            init("YOUR_APPSFLYER_DEV_KEY", null, this@App)
            start(this@App)
        }

        // Set before the modules are registered, so code that runs during bootstrap can already
        // reach App.shared.
        shared = this

        savePushToken()

        Modules.register(
            AuthModule(),
            AppModule(),
        )

        Modules.bootstrap()

        // Touch the delegate so the remote config is resolved right after bootstrap
        config

        // Loggers are attached in order: first the in-memory one with Network added to its allowed
        // types, then the console one.
        Log += MemoryLogger().apply {
            config.allowedTypes += Network
        }


        Log += ConsoleLogger()

        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

            override fun onActivityStarted(activity: Activity) {
                // The activity started most recently becomes current, replacing any earlier one.
                currentActivityRef = activity.weak()
            }

            override fun onActivityResumed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                // Cleared only when the destroyed activity is the tracked one, so destroying an
                // older background activity leaves a newer current one in place.
                if(currentActivity == activity) {
                    currentActivityRef = null
                }
            }
        })

        // Link handlers are registered last, after the modules and the loggers are ready.
        DynamicLinksHolder.register(OrderDynamicLink())
        DynamicLinksHolder.register(ReferralsDynamicLink())
        DynamicLinksHolder.register(SearchDynamicUniversalLink())
        DynamicLinksHolder.register(SuggestDynamicUniversalLink())
        DynamicLinksHolder.register(EmptyLegDynamicUniversalLink())
        DynamicLinksHolder.register(AppInstallDynamicLink())
        DynamicLinksHolder.register(TailoredOfferDynamicUniversalLink())
        DynamicLinksHolder.register(BringFriendDynamicLink())
    }

    /**
     * Asks for the messaging token asynchronously; a failed task or a null result leaves the
     * stored token unchanged, and a success overwrites appSettings.pushToken.
     */
    private fun savePushToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                return@addOnCompleteListener
            }

            val token = task.result ?: return@addOnCompleteListener
            appSettings.pushToken = token
        }
    }
}
