package ru.obrorio.flighttaxi.modules.pincodeauth.views

interface NumPadBtnListener {
    fun btnWasClicked(num: Int)
}
