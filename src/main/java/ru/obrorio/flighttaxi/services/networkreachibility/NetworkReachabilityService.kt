/*
 * Contract for a source of the current network status that notifies multicast listeners when that
 * status changes.
 */
package ru.obrorio.flighttaxi.services.networkreachibility

import ru.obrorio.flighttaxi.core.multicast.MulticastDelegate

interface NetworkReachabilityService {

    val multicast: MulticastDelegate<Listener>

    interface Listener {
        fun networkStatusChanged(status: NetworkReachability.Status)
    }

    val status: NetworkReachability.Status
}
