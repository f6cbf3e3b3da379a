/*
 * Encrypts and decrypts the PIN with a Tink AES-GCM AEAD whose keyset is kept in shared
 * preferences and wrapped by an Android Keystore key. Each encrypt draws a new salt and stores it
 * Base64-encoded under cryptoSalt. It binds the ciphertext to the PBKDF2 key derived from the PIN
 * and that salt. Decrypt re-derives that key from the stored salt and reads the ciphertext from
 * the settings' pincode value.
 */
package ru.obrorio.flighttaxi.modules.pincodeauth.crypto

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64

import com.google.crypto.tink.Aead
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.aead.AeadKeyTemplates
import com.google.crypto.tink.config.TinkConfig
import com.google.crypto.tink.integration.android.AndroidKeysetManager

import java.security.GeneralSecurityException
import java.security.KeyStore

import javax.crypto.Cipher
import javax.crypto.KeyGenerator

import org.kodein.di.generic.instance
import org.kodein.di.conf.KodeinGlobalAware

import ru.obrorio.flighttaxi.App
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService

internal class CryptoServiceImpl : CryptoService, KodeinGlobalAware {

    private val context by instance<Context>(tag = App)

    private val cryptoAppSettings by instance<AppSettingsService>()

    private val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)

    override fun encrypt(pinCode: String): ByteArray {
        val salt = Salt.generate()
        val pbkdf2 = Pbkdf2Factory.createKey(pinCode.toCharArray(), salt)

        // Overwrites the previously stored salt, so ciphertext from any earlier encrypt call can
        // no longer be decrypted.
        cryptoAppSettings.set(Base64.encodeToString(salt, Base64.DEFAULT), "cryptoSalt")

        // The derived key bytes serve as associated data, not as the cipher key, so decryption
        // succeeds only when the same PIN and salt reproduce them. The result is raw bytes, and
        // decrypt expects them to have been saved Base64-encoded as pincode.
        return pinSecuredAead.encrypt(pinCode.toByteArray(), pbkdf2.encoded)
    }

    /**
     * Built on first use, with the Tink configs registered before the keyset is loaded or created.
     */
    private val pinSecuredAead by lazy {

        TinkConfig.register()
        AeadConfig.register()

        val keysetHandle = AndroidKeysetManager.Builder()
            .withSharedPref(context, "pin_secured_keyset", "pin_secured_key_preference")
            .withKeyTemplate(AeadKeyTemplates.AES128_GCM)
            .withMasterKeyUri("android-keystore://pin_secured_key")
            .build()
            .keysetHandle

        keysetHandle.getPrimitive(Aead::class.java)
    }

    override fun decrypt(pinCode: String): ByteArray {
        val salt = Base64.decode(cryptoAppSettings.string("cryptoSalt"), Base64.DEFAULT)
        val pbkdf2 = Pbkdf2Factory.createKey(pinCode.toCharArray(), salt)

        return try {
            val encryptedPinCode = Base64.decode(cryptoAppSettings.pincode, Base64.DEFAULT)
            // A wrong PIN gives different associated data, so GCM authentication fails and the
            // exception is turned into a fallback result. Salt decoding and key derivation sit
            // outside the try and can still throw.
            pinSecuredAead.decrypt(encryptedPinCode, pbkdf2.encoded)
        } catch (e: GeneralSecurityException) {
            "".toByteArray()
        }
    }

    @Suppress("unused")
    private fun generateKey() {
        try {

            keyStore.load(null)
            val keyGenerator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore"
            )

            val builder = KeyGenParameterSpec.Builder(
                KEY_NAME, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setUserAuthenticationRequired(true)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)

            keyGenerator.init(builder.build())
            keyGenerator.generateKey()

        } catch (e: Exception) {

        }
    }

    @Suppress("unused")
    private fun creteCipher(): Cipher {
        keyStore.load(null)
        val key = keyStore.getKey(KEY_NAME, null)

        val cipher = Cipher.getInstance("AES/CBC/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, key)

        return cipher
    }

    companion object {
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"

        private const val KEY_NAME = "biometric_key"
    }

}
