/*
 * Carries a newly created order into OrderCreatedFragment and, on request, asks the root bone,
 * when there is one, to open that order directly.
 */
package ru.obrorio.flighttaxi.modules.purchase

import pro.sollarex.bones.Phalanx
import ru.obrorio.flighttaxi.core.extensions.rootBone
import ru.obrorio.flighttaxi.services.network.models.res.OrderInfo

class OrderCreatedBone(val order: OrderInfo) : Phalanx() {

    override val seed: () -> OrderCreatedFragment = { OrderCreatedFragment() }

    fun openOrderScreen() {
        rootBone?.openOrderBoneDirectly(order)
    }
}
