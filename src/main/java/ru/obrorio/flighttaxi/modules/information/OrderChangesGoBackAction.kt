/*
 * A callable that navigates back by calling goBack on the given bone.
 */
package ru.obrorio.flighttaxi.modules.information

import pro.sollarex.bones.extensions.goBack

internal class OrderChangesGoBackAction(private val bone: OrderChangesBone) : () -> Unit {

    override fun invoke() {
        bone.goBack()
    }
}
