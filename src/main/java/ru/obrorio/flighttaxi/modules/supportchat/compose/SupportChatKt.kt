/*
 * Shows a support chat conversation and turns chat SDK messages into the app's ChatMessage
 * variants. SupportChat collects the session controller's message flow, scrolls to the newest item
 * on each change, and shows a placeholder only for a list that was emitted empty. Otherwise a
 * LazyColumn sends each ChatMessage subtype to its own bubble composable, passing on the open
 * actions for PDFs, images and orders. Message.toChatMessage looks at the following message to
 * decide on the avatar, then branches on type: visitor text becomes an order or plain text, files
 * go through a factory, and operator URLs become order messages when they resolve to order links.
 */
@file:JvmName("SupportChatKt")

package ru.obrorio.flighttaxi.modules.supportchat.compose

import android.net.Uri
import android.webkit.URLUtil
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import org.joda.time.DateTime
import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.obrorio.flighttaxi.core.config.RemoteConfig
import ru.obrorio.flighttaxi.core.utils.DynamicLinkDataHolder
import ru.obrorio.flighttaxi.modules.qrcode.DynamicLinkReceiver
import ru.obrorio.flighttaxi.modules.supportchat.ChatMessage
import ru.obrorio.flighttaxi.modules.supportchat.chatsession.IChatSessionController
import ru.obrorio.flighttaxi.modules.supportchat.compose.messages.ChatDate
import ru.obrorio.flighttaxi.modules.supportchat.compose.messages.EmptyChatMessage
import ru.obrorio.flighttaxi.modules.supportchat.compose.messages.ReceivedImageFileMessage
import ru.obrorio.flighttaxi.modules.supportchat.compose.messages.ReceivedPdfFileMessage
import ru.obrorio.flighttaxi.modules.supportchat.compose.messages.ReceivedTextMessage
import ru.obrorio.flighttaxi.modules.supportchat.compose.messages.SentImageFileMessage
import ru.obrorio.flighttaxi.modules.supportchat.compose.messages.SentPdfFileMessage
import ru.obrorio.flighttaxi.modules.supportchat.compose.messages.SentTextMessage
import ru.obrorio.flighttaxi.modules.supportchat.compose.messages.SupportOperatorOrderMessage
import ru.obrorio.flighttaxi.modules.supportchat.compose.messages.SupportOrderMessage
import ru.obrorio.flighttaxi.modules.supportchat.hasSupportLink
import ru.obrorio.flighttaxi.modules.supportchat.toSupportOrderMessage
import ru.webim.android.sdk.Message

@Composable
fun SupportChat(
    modifier: Modifier = Modifier,
    sessionController: IChatSessionController,
    openPdfAction: (String) -> Unit,
    openImageAction: (String) -> Unit,
    openOrderAction: (String) -> Unit
) {
    val lazyListState = rememberLazyListState()
    // The state is null until the flow first emits, so the first frame always has no messages.
    val chatMessages by sessionController.messageFlow.collectAsState(initial = null)

    // Keep the newest message in view whenever the list changes
    LaunchedEffect(chatMessages) {
        // The scroll target is the last index, clamped at zero: five messages scroll to index 4,
        // while null gives 0 and an empty list's lastIndex of -1 is raised to 0.
        lazyListState.animateScrollToItem((chatMessages?.lastIndex ?: 0).coerceAtLeast(0))
    }

    when {
        // Comparing with true leaves out null, so before the first emission the else branch draws
        // an empty LazyColumn instead of the placeholder.
        chatMessages?.isEmpty() == true -> {
            EmptyChatMessage(modifier.fillMaxSize())
        }

        else -> {
            LazyColumn(
                modifier = modifier
                    .fillMaxWidth()
                    .background(Color(0xFFF8F8FC)),
                state = lazyListState,
                contentPadding = PaddingValues(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 12.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                (chatMessages ?: emptyList()).let { items ->
                    items(items.size) { index ->
                        when (val item = items[index]) {
                            is ChatMessage.OperatorTextMessage -> ReceivedTextMessage(item)
                            is ChatMessage.OperatorImageMessage -> ReceivedImageFileMessage(item, openImageAction)
                            is ChatMessage.OperatorFileMessage -> ReceivedPdfFileMessage(item, openPdfAction)
                            is ChatMessage.ClientTextMessage -> SentTextMessage(item)
                            is ChatMessage.ClientImageMessage -> SentImageFileMessage(item, openImageAction)
                            is ChatMessage.ClientFileMessage -> SentPdfFileMessage(item, openPdfAction)
                            is ChatMessage.DateMessage -> ChatDate(item)
                            is ChatMessage.ClientOrderMessage -> SupportOrderMessage(item, openOrderAction)
                            is ChatMessage.OperatorOrderMessage -> SupportOperatorOrderMessage(item, openOrderAction)
                        }
                    }
                }
            }
        }
    }
}

/**
 * nextMessage must be the message that follows this one in the list, or null when this is the last
 * message.
 */
suspend fun Message.toChatMessage(nextMessage: Message?): ChatMessage {
    val id = this.clientSideId.toString()
    // Avatar is shown for the last message, or for an operator message followed by a visitor message
    val showAvatarAndName = if (nextMessage == null) true
    else if (this.type == Message.Type.OPERATOR || this.type == Message.Type.FILE_FROM_OPERATOR) {
        // Operator followed by visitor gives true; operator followed by operator gives false, so
        // only the last message in a run of operator messages shows the avatar. A visitor message
        // shows it only when it is the last message.
        nextMessage.type == Message.Type.VISITOR || nextMessage.type == Message.Type.FILE_FROM_VISITOR
    } else false

    val name = this.senderName
    // The sender name is passed on whether or not the avatar is shown; only the URL is dropped to
    // null.
    val avatarUrl = if (showAvatarAndName) this.senderAvatarUrl else null

    when(this.type) {
        Message.Type.VISITOR -> {
            // RemoteConfig is taken from the global Kodein container on every visitor message, so
            // a binding for it must exist before any conversion runs.
            val config: RemoteConfig = Kodein.global.direct.instance()

            // hasSupportLink checks the text against the remote config, and on a match the text is
            // turned into an order card instead of a bubble.
            return if(this.hasSupportLink(config)) {
                return ChatMessage.ClientOrderMessage(id, DateTime(this.time), this.toSupportOrderMessage())
            } else {
                return ChatMessage.ClientTextMessage(id, DateTime(this.time), this.text)
            }
        }

        // Both file directions get the same call, which receives the message and the avatar URL,
        // and that URL may be null.
        Message.Type.FILE_FROM_VISITOR -> return ChatMessage.Factory.createFileMessageItem(this, avatarUrl)
        Message.Type.FILE_FROM_OPERATOR -> return ChatMessage.Factory.createFileMessageItem(this, avatarUrl)

        Message.Type.OPERATOR -> {
            // Only text that URLUtil accepts as a URL is tried as a dynamic link. Any other text
            // goes straight to a plain operator text message.
            if (URLUtil.isValidUrl(this.text)) {
                val orderLinkMessage = tryToHandleDynamicLink(this.text)
                // A link that does not resolve, or that parses to something other than order data,
                // falls back to text showing the raw URL.
                return if(orderLinkMessage != null) {
                    ChatMessage.OperatorOrderMessage(
                        id, DateTime(this.time), avatarUrl, name,
                        orderLinkMessage.orderId, orderLinkMessage.pnr, orderLinkMessage.price, orderLinkMessage.route
                    )
                } else {
                    ChatMessage.OperatorTextMessage(id, DateTime(this.time), avatarUrl, name, this.text)
                }
            } else {
                return ChatMessage.OperatorTextMessage(id, DateTime(this.time), avatarUrl, name, this.text)
            }
        }

        else -> {
            // Any other message type throws, so code that converts a whole list must filter those
            // types first or catch the exception.
            throw Exception("Unsupported message type ---> $this")
        }
    }
}

private suspend fun tryToHandleDynamicLink(url: String): DynamicLinkDataHolder.OrderLinkDataHolder? {
    val pair = DynamicLinkReceiver.receiveLinkByUri(Uri.parse(url))
    // A null pair or a parsed holder of another kind gives null through the safe call and the safe
    // cast.
    return pair?.first?.parseLink(pair.second) as? DynamicLinkDataHolder.OrderLinkDataHolder
}
