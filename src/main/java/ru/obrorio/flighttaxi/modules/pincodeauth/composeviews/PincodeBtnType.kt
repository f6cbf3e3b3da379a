/*
 * Keypad key kinds: a digit holding its text, a single backspace key, or a biometric key.
 */
package ru.obrorio.flighttaxi.modules.pincodeauth.composeviews

import ru.obrorio.flighttaxi.modules.pincodeauth.views.BiometricType

sealed class PincodeBtnType {
    class Num(val value: String) : PincodeBtnType()
    object BackSpace : PincodeBtnType()
    class Biometric(val type: BiometricType) : PincodeBtnType()
}
