/*
 * Holds bill-to and address details with an id that defaults to empty. Out exposes them, with
 * bill-to under a snake_case name.
 */
package ru.obrorio.flighttaxi.services.network.models.res

class SwiftDetails(val billTo: String, val address: String?) {
    var id = ""

    constructor(id: String, billTo: String, address: String?) : this(billTo, address) {
        this.id = id
    }

    inner class Out {
        val bill_to = billTo
        val address = this@SwiftDetails.address
    }

    companion object {
        val empty = SwiftDetails("", "")
    }
}
