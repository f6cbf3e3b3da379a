/*
 * Holds the billTo and address values that SwiftDetailsSaveAction copies into SwiftDetails.
 */
package ru.obrorio.flighttaxi.modules.profile.paymentinformation.profileswifttemplates

data class SwiftTemplatesState(
    val billTo: String,
    val address: String,
)
