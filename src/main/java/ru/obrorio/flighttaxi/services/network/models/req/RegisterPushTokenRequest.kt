/*
 * Holds a push token and fingerprint, and its inner Out view adds fixed platform and version
 * strings.
 */
package ru.obrorio.flighttaxi.services.network.models.req

class RegisterPushTokenRequest(
    val token: String,
    val fingerPrint: String
) {

    /**
     * Being inner, Out copies token and fingerPrint from its enclosing request when it is
     * constructed.
     */
    inner class Out {
        val platform = "Android"
        val value: String = token
        val version: String = "1.48.0"
        val fingerprint: String = fingerPrint
    }
}
