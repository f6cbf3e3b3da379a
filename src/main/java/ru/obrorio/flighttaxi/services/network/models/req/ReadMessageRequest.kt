/*
 * Pairs a message id with a token, which are serialized under the keys msg_id and token.
 */
package ru.obrorio.flighttaxi.services.network.models.req

data class ReadMessageRequest(
    val messageId: String,
    val token: String
)
