/*
 * Implements the chat session contract with no behavior: there is never a session, each call does
 * nothing, and the message flow only ever holds an empty list.
 */
package ru.obrorio.flighttaxi.modules.supportchat.chatsession

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import ru.obrorio.flighttaxi.modules.supportchat.ChatMessage
import ru.obrorio.flighttaxi.services.network.models.res.OrderInfo
import ru.webim.android.sdk.WebimSession

object MockChatSessionController : IChatSessionController {
    /**
     * The getter builds a new MutableStateFlow on every read, so separate reads share no state; it
     * also narrows the type to a non-null list.
     */
    override val messageFlow: StateFlow<List<ChatMessage>>
        get() = MutableStateFlow(emptyList())

    override val chatSession: WebimSession?
        get() = null

    override fun startSession() = Unit

    override fun sendSupportOrderMessages(order: OrderInfo) = Unit

    override fun destroySession() = Unit

    override fun pauseSession() = Unit
}
