/*
 * Wraps new SwiftDetails, and its inner Out copies id, billTo and address into snake_case fields.
 */
package ru.obrorio.flighttaxi.services.network.models.res

class UpdateSwiftDetails(
    val newDetails: SwiftDetails)
{
    inner class Out(){
        val id = newDetails.id
        val bill_to = newDetails.billTo
        val address = newDetails.address
    }
}
