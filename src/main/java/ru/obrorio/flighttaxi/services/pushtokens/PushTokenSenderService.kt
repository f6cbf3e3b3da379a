/*
 * Contract for sending the push token, taking a fingerprint and a force flag defaulting to false.
 */
package ru.obrorio.flighttaxi.services.pushtokens

interface PushTokenSenderService {
    fun sendPushToken(fingerPrint: String, forceSend: Boolean = false)
}
