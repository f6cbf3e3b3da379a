package ru.obrorio.flighttaxi.modules.pincodeauth.crypto

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

internal object Sha256 {

    fun hash(byteArray: ByteArray): ByteArray {
        // Falls back to SHA, so the result may be 20 bytes instead of 32; callers must not assume
        // a fixed length.
        val digest = try {
            /**
             * Попытка создать объект [MessageDigest] с помощью [MessageDigest.getInstance].
             * Имя алгоритма SHA-256
             */
            MessageDigest.getInstance("SHA-256")
        } catch (e: NoSuchAlgorithmException) {

            /**
             * В случае, если алгоритм SHA-256 не доступен,
             * создаем объект [MessageDigest] для алгоритма SHA
             */
            MessageDigest.getInstance("SHA")
        }

        /**
         * Обновление объекта [MessageDigest] с помощью метода [MessageDigest.update]
         */
        digest.update(byteArray)

        return digest.digest()
    }

}
