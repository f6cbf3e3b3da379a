/*
 * Tracks connectivity by listening for Android connectivity-change broadcasts and mapping the
 * active network to a reachability status. Construction registers the receiver. Each broadcast
 * notifies the multicast listeners and dispatches a network-error flag to the app store. The
 * status getter queries the connectivity manager afresh on every read and dispatches that flag
 * itself, so the store is updated whenever status is read, not only on broadcasts.
 */
package ru.obrorio.flighttaxi.services.networkreachibility

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo

import org.kodein.di.conf.KodeinGlobalAware

import ru.obrorio.flighttaxi.App
import ru.obrorio.flighttaxi.core.multicast.MulticastDelegate
import ru.obrorio.flighttaxi.core.redux.MainReducer

class NetworkReachabilityServiceImpl(
    private val connectivityManager: ConnectivityManager,
    val app: Context
) : BroadcastReceiver(),
    NetworkReachabilityService,
    KodeinGlobalAware {

    /**
     * Captured once at construction; every dispatch below goes to this store.
     */
    private val stateStore = App.appStore

    override val multicast = MulticastDelegate<NetworkReachabilityService.Listener>()

    init {
        // Registering in init means broadcasts reach onReceive as soon as the instance exists.
        val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        app.registerReceiver(this, filter)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Status is read inside the lambda, so it is recomputed and dispatched once per listener,
        // and once more on the next line.
        multicast.invoke { it.networkStatusChanged(status) }

        stateStore.dispatch(MainReducer.NetworkStateError(status == NetworkReachability.Status.NotReachable))
    }

    override val status: NetworkReachability.Status
        get() {
            val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo

            // A null active network gives a null state, which falls to the else branch and yields
            // NotReachable.
            val result = when (activeNetwork?.state) {
                NetworkInfo.State.CONNECTED -> NetworkReachability.Status.Reachable(
                    // type is compared against the ConnectivityManager network type constants
                    when (activeNetwork.type) {
                        // Type is compared against network type constants, so any unmatched
                        // value becomes EthernetOrWiFi.
                        ConnectivityManager.TYPE_MOBILE
                            , ConnectivityManager.TYPE_MOBILE_DUN
                        -> NetworkReachability.ConnectionType.Wan

                        ConnectivityManager.TYPE_BLUETOOTH -> NetworkReachability.ConnectionType.Bluetooth
                        ConnectivityManager.TYPE_VPN -> NetworkReachability.ConnectionType.Vpn
                        else -> NetworkReachability.ConnectionType.EthernetOrWiFi
                    }
                )

                // Unknown is not equal to NotReachable, so this case dispatches a false error
                // flag.
                NetworkInfo.State.UNKNOWN -> NetworkReachability.Status.Unknown
                else -> NetworkReachability.Status.NotReachable
            }

            stateStore.dispatch(MainReducer.NetworkStateError(result == NetworkReachability.Status.NotReachable))

            return result
        }
}
