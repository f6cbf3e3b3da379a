/*
 * Opens the encrypted preferences file main_storage, protected by the shared CryptoMasterKey.
 */
package ru.obrorio.flighttaxi.modules.pincodeauth.crypto

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences

import org.kodein.di.conf.KodeinGlobalAware

/**
 * Класс обертка над [EncryptedSharedPreferences]
 */
class CryptoSharedPreferences(
    val context: Context,
) : KodeinGlobalAware {

    /**
     * Created lazily, so the master key and the file are first touched on first access. Key names
     * use deterministic AES256-SIV so lookups match, and values use AES256-GCM.
     */
    val sharedPreferences by lazy { createSharedPreferences() }

    private fun createSharedPreferences(): SharedPreferences {
        return EncryptedSharedPreferences.create(
            context,
            "main_storage",
            CryptoMasterKey.masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

}
