/*
 * Holds a signature and exposes it as the request field of Out.
 */
package ru.obrorio.flighttaxi.services.network

class PaymentSignInMethod(val signature: String) {

    inner class Out(
        val request: String = signature,
    )
}
