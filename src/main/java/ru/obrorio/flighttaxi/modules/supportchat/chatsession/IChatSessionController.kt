/*
 * Declares what a support chat session must offer: start, pause and destroy calls, sending an
 * order's details to support, and an observable list of chat messages.
 */
package ru.obrorio.flighttaxi.modules.supportchat.chatsession

import kotlinx.coroutines.flow.StateFlow

import ru.obrorio.flighttaxi.modules.supportchat.ChatMessage
import ru.obrorio.flighttaxi.services.network.models.res.OrderInfo
import ru.webim.android.sdk.WebimSession

interface IChatSessionController {
    /**
     * The list type is nullable, so implementations may emit null as well as a list.
     */
    val messageFlow: StateFlow<List<ChatMessage>?>

    val chatSession: WebimSession?

    fun startSession()
    fun sendSupportOrderMessages(order: OrderInfo)
    fun destroySession()
    fun pauseSession()
}
