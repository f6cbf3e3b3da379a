/*
 * Routes a general info click to the order bone. The cancellation policy and order conditions
 * actions each log their own analytics event and open the matching text from the aircraft class.
 * Any other action opens the support chat with no event.
 */
package ru.obrorio.flighttaxi.modules.purchase

import ru.obrorio.flighttaxi.modules.details.composeviews.GeneralInfoOnClickAction
import ru.obrorio.flighttaxi.services.analytics.events.order.OrderCancellationClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.order.OrderConditionsClick
import ru.obrorio.flighttaxi.services.network.models.res.AircraftClassWithImages

class GeneralInfoAction(
    private val bone: OrderInfoBone,
    private val aircraftClass: AircraftClassWithImages?,
) : (GeneralInfoOnClickAction) -> Unit {
    override fun invoke(action: GeneralInfoOnClickAction) {
        when (action) {
            GeneralInfoOnClickAction.cancelationPolicy -> {
                bone.sendAnalyticEvent(OrderCancellationClickEvent)
                // When the aircraft class is null, null is passed on to the bone.
                bone.openCancellationPolicy(aircraftClass?.cancellationPolicy)
            }
            GeneralInfoOnClickAction.orderConditions -> {
                bone.sendAnalyticEvent(OrderConditionsClick)
                bone.openOrderConditions(
                    aircraftClass?.orderCondition
                )
            }
            else -> bone.openSupportChatWithMessage()
        }
    }
}
