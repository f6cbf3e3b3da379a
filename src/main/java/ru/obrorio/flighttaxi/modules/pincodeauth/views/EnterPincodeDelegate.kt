/*
 * Callbacks from PIN entry for a successful biometric check and for PIN edits.
 */
package ru.obrorio.flighttaxi.modules.pincodeauth.views

interface EnterPincodeDelegate {

    fun successfulBiometricAuth()

    fun pinCodeWasChanged(pinCodeView: PinCodeView)
}
