/*
 * Opens the support chat with a message through the order bone.
 */
package ru.obrorio.flighttaxi.modules.purchase

class OpenSupportChatAction(
    private val bone: OrderInfoBone,
) : () -> Unit {

    override fun invoke() {
        bone.openSupportChatWithMessage()
    }
}
