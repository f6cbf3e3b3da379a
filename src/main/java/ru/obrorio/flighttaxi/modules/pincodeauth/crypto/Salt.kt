/*
 * Returns a fresh array of the requested length, 32 bytes by default, filled by SecureRandom.
 */
package ru.obrorio.flighttaxi.modules.pincodeauth.crypto

import java.security.SecureRandom

internal object Salt {

    fun generate(lengthByte: Int = 32): ByteArray {
        val random = SecureRandom()
        val newSalt = ByteArray(lengthByte)
        random.nextBytes(newSalt)
        return newSalt
    }

}
