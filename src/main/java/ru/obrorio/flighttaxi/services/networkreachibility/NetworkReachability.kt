/*
 * Models network reachability as a connection kind plus a status that is unknown, not reachable,
 * or reachable over one kind.
 */
package ru.obrorio.flighttaxi.services.networkreachibility

class NetworkReachability {

    enum class ConnectionType {
        EthernetOrWiFi
        ,
        Wan
        ,
        Bluetooth
        ,
        Vpn
        ;
    }

    sealed class Status {

        /**
         * Only Reachable counts as available; Unknown gives false.
         */
        val isNetworkAvailable: Boolean
            get() = this is Reachable

        object Unknown : Status()
        class Reachable(val connectionType: ConnectionType) : Status()
        object NotReachable : Status()
    }
}
