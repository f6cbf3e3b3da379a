package com.weldaza.sdk.components.tasks

import com.weldaza.sdk.components.EcmpUtils
import com.weldaza.sdk.components.presenters.paymenttype.card.interfaces.EchoWebSocketListenerCallbacks
import com.google.gson.JsonObject
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Subscribes to the payment's events on the gateway socket once it opens; the first message, or a
 * failure, is reported and ends the subscription.
 */
class EchoWebSocketListener(
        private val requestId: String,
        private val projectId: Int,
        private val paymentId: String,
        private val callback: EchoWebSocketListenerCallbacks
) : WebSocketListener() {

    override fun onOpen(webSocket: WebSocket, response: Response) {
        val message = JsonObject()
        message.addProperty("request_id", requestId)
        message.addProperty("project_id", projectId)
        message.addProperty("payment_id", paymentId)
        EcmpUtils.logOut(message.toString())
        webSocket.send(message.toString())
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        EcmpUtils.logIn(text)
        callback.onSuccess()
        webSocket.close(NORMAL_CLOSURE_STATUS, null)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        callback.onError()
    }

    companion object {
        private const val NORMAL_CLOSURE_STATUS = 1000
    }
}
