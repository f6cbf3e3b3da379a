/*
 * Builds one Android Keystore key spec for 256-bit AES in GCM mode without padding, under the
 * androidx-security default alias, and wraps it in a MasterKey once, when the object is first
 * initialised.
 */
package ru.obrorio.flighttaxi.modules.pincodeauth.crypto

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

import androidx.security.crypto.MasterKey

import org.kodein.di.generic.instance
import org.kodein.di.conf.KodeinGlobalAware

import ru.obrorio.flighttaxi.App

internal object CryptoMasterKey : KodeinGlobalAware {

    private val context by instance<Context>(tag = App)

    private const val keystoreAlias = "_androidx_security_master_key_"

    private const val keySize = 256

    /**
     * Initialised eagerly with the object, so Kodein must already provide the App-tagged Context
     * when this object is first touched.
     */
    val masterKey: MasterKey = createMasterKey()

    private fun createMasterKey(): MasterKey {
        val builder = KeyGenParameterSpec.Builder(keystoreAlias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(keySize)

        val spec = builder.build()

        return MasterKey.Builder(context)
            .setKeyGenParameterSpec(spec)
            .build()
    }

}
