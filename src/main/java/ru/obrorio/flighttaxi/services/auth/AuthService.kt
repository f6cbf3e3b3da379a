/*
 * Declares the sign-in and logout contract, plus a multicast delegate that tells listeners whether
 * authorization succeeded.
 */
package ru.obrorio.flighttaxi.services.auth

import ru.obrorio.flighttaxi.core.multicast.MulticastDelegate

interface AuthService {
    interface Listener {
        fun onAuthorized(isSuccess: Boolean)
    }

    val multicast: MulticastDelegate<Listener>

    suspend fun signInUser(phoneNumber:String, code:String)
    fun logout()
}
