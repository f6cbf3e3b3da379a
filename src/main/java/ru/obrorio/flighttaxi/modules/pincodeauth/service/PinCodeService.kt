/*
 * Contract for saving a new PIN and checking an entered one.
 */
package ru.obrorio.flighttaxi.modules.pincodeauth.service

interface PinCodeService {
    fun createPinCode(newPinCode: String)

    fun checkPinCode(pinCode: String): Boolean
}
