/*
 * Derives a SecretKey from a PIN or passphrase and a salt with PBKDF2, using 10000 iterations and
 * a 256-bit (32-byte) output unless the caller overrides them.
 */
package ru.obrorio.flighttaxi.modules.pincodeauth.crypto

import android.os.Build

import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

@Suppress("MemberVisibilityCanBePrivate", "unused")
internal object Pbkdf2Factory {

    private const val DEFAULT_ITERATIONS = 10000
    private const val DEFAULT_KEY_LENGTH = 256

    private val secretKeyFactory by lazy {
        // Below API 26 the HMAC is SHA-1, so the same PIN and salt give a different key than on
        // newer devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            SecretKeyFactory.getInstance("PBKDF2withHmacSHA1")
        } else {
            SecretKeyFactory.getInstance("PBKDF2withHmacSHA256")
        }
    }

    fun createKey(passphraseOrPin: CharArray,
                  salt: ByteArray,
                  iterations: Int = DEFAULT_ITERATIONS,
                  outputKeyLength: Int = DEFAULT_KEY_LENGTH): SecretKey {

        val keySpec = PBEKeySpec(passphraseOrPin, salt, iterations, outputKeyLength)
        return secretKeyFactory.generateSecret(keySpec)
    }

}
