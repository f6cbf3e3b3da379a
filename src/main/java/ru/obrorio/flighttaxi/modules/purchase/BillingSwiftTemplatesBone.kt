/*
 * Opens the Swift template picker sheet, keeping the callback that receives the chosen
 * SwiftDetails and a template repository resolved from the global Kodein container on first
 * access.
 */
package ru.obrorio.flighttaxi.modules.purchase

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx
import ru.obrorio.flighttaxi.services.network.models.res.SwiftDetails
import ru.obrorio.flighttaxi.services.repositories.swift.SwiftTemplateRepository

class BillingSwiftTemplatesBone(
    val callback: (SwiftDetails) -> Unit
) : AnalyticsPhalanx(),
    KodeinGlobalAware {

    override val seed = {
        BillingSwiftTemplatesBottomSheet()
    }

    val swiftRepository: SwiftTemplateRepository by instance()
}
