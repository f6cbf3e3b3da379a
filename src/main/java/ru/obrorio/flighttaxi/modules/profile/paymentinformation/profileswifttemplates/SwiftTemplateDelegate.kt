package ru.obrorio.flighttaxi.modules.profile.paymentinformation.profileswifttemplates

import ru.obrorio.flighttaxi.services.network.models.res.SwiftDetails

/**
 * Callbacks for the template screen; create, update and delete are suspending and must be called
 * from a coroutine.
 */
interface SwiftTemplateDelegate {
    fun cancel()
    suspend fun create(swiftTemplate: SwiftDetails)
    suspend fun update(swiftTemplate: SwiftDetails)
    suspend fun delete(id: String)
}
