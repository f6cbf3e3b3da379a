/*
 * Marks child views that PinCodeView assigns itself to as number-pad listener.
 */
package ru.obrorio.flighttaxi.modules.pincodeauth.views

interface ViewWithListener {
    var listener: NumPadBtnListener?
}
