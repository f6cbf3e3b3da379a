/*
 * Declares the SWIFT template actions a screen needs. Default handlers map save, delete and
 * dismiss onto create, update, delete and cancel.
 */
package ru.obrorio.flighttaxi.modules.profile.paymentinformation.profileswifttemplates

import ru.obrorio.flighttaxi.services.network.models.res.SwiftDetails

interface SwiftTemplateDelegate {
    fun cancel()
    suspend fun create(swiftTemplate: SwiftDetails)
    suspend fun update(swiftTemplate: SwiftDetails)
    suspend fun delete(id: String)

    /**
     * Dismissing is the same as cancelling unless an implementation overrides it.
     */
    fun dismiss() = cancel()

    /**
     * The empty details mean a new template; others are updated under their id.
     */
    suspend fun onSaveClick(details: SwiftDetails, state: SwiftTemplatesState) {
        // Both branches take billTo and address from state. From details, only the id is kept.
        if (details == SwiftDetails.empty) create(SwiftDetails(state.billTo, state.address))
        else update(SwiftDetails(details.id, state.billTo, state.address))
    }

    suspend fun onDeleteClick(details: SwiftDetails) = delete(details.id)
}
