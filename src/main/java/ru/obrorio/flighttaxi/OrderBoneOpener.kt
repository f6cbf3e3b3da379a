package ru.obrorio.flighttaxi

import pro.sollarex.bones.Finger
import pro.sollarex.bones.Wrist
import ru.obrorio.flighttaxi.modules.purchase.OrderInfoBone
import ru.obrorio.flighttaxi.services.network.models.res.OrderInfo

/**
 * --- OrderBoneOpener ---
 * Открытие заказа
 *
 * @param order - заказ
 * @param wrist - запястье
 * @param legId - id ноги
 * @param bone - [RootBone]
 */
internal class OrderBoneOpener(
    private val order: OrderInfo?,
    private val wrist: Wrist?,
    private val legId: String?,
    private val bone: RootBone,
) {
    /** Открываем заказ */
    suspend operator fun invoke() {
        // A null order does nothing, and then the leg id is ignored too.
        order?.let {
            (wrist?.fingers?.get(1) as? Finger)?.push(OrderInfoBone(it))
            // The passenger screen opens only when a leg id is present, after the order screen.
            legId?.let { leg -> bone.showLegPassengerScreen(leg, wrist, it) }
        }
    }
}
