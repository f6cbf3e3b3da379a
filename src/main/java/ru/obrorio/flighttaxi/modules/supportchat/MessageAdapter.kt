/*
 * Extension functions on the chat SDK Message: one detects a link marker in the text, the other
 * parses the text into a SupportOrderMessage.
 */
package ru.obrorio.flighttaxi.modules.supportchat

import ru.obrorio.flighttaxi.core.config.RemoteConfig
import ru.webim.android.sdk.Message

/**
 * True whenever the text contains the literal "[link]".
 */
fun Message.hasSupportLink(config: RemoteConfig) = this.text.contains("[link]")

// The message text holds one "key:value" pair per line
fun Message.toSupportOrderMessage(): SupportOrderMessage {
    return this.text
        .split("\n")
        .map { it.split(":", limit = 2) }
        .associate { it.first() to it.getOrNull(1) }
        .let {
            SupportOrderMessage(
                pnr = it["pnr"],
                price = it["price"],
                route = it["route"],
                id = it["id"]?.trim(),
                link = it["link"]
            )
        }
}
