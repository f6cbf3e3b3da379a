/*
 * Saves a PIN by encrypting it with the injected crypto service and storing the result as Base64
 * text in app settings. Both dependencies are resolved lazily from the global Kodein container
 * when first used.
 */
package ru.obrorio.flighttaxi.modules.pincodeauth.service

import android.util.Base64
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import ru.obrorio.flighttaxi.modules.pincodeauth.crypto.CryptoService
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService

class PinCodeServiceImpl : KodeinGlobalAware, PinCodeService {

    private val cryptoService: CryptoService by instance()

    private val cryptoAppSettings: AppSettingsService by instance()

    override fun createPinCode(newPinCode: String) {
        val encryptData = cryptoService.encrypt(newPinCode)
        // The setting holds text, so the encrypted bytes are Base64-encoded, and DEFAULT mode
        // inserts line breaks into the output.
        val saveKey = Base64.encodeToString(encryptData, Base64.DEFAULT)
        cryptoAppSettings.pincode = saveKey
    }

    override fun checkPinCode(pinCode: String): Boolean {
        val decryptData = cryptoService.decrypt(pinCode)
        val strData = String(decryptData, Charsets.UTF_8)
        return strData == pinCode
    }
}
