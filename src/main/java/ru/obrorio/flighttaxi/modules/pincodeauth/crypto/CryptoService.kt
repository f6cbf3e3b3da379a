package ru.obrorio.flighttaxi.modules.pincodeauth.crypto

/**
 * Сервис для шифрования и дешифрования ПИН-кода
 */
@Suppress("unused")
internal interface CryptoService {

    /**
     * Returns the encrypted PIN bytes and stores a fresh salt as a side effect.
     */
    fun encrypt(pinCode: String): ByteArray

    /**
     * Returns an empty array when the PIN does not match.
     */
    fun decrypt(pinCode: String): ByteArray

}
