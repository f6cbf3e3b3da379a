/*
 * Models the support chat's message list as one sealed hierarchy, so a `when` over ChatMessage can
 * cover every kind. Each subtype carries the shared id and time plus its own payload. The subtypes
 * are operator messages, client messages and date separators, and every DateMessage has the same
 * fixed id. The Factory turns a Webim SDK file message into the matching image or file subtype,
 * and most subtypes also expose a previewData sample instance. Top-level helpers format a message
 * time for display.
 */
package ru.obrorio.flighttaxi.modules.supportchat

import android.webkit.MimeTypeMap

import org.joda.time.DateTime

import ru.webim.android.sdk.Message
import ru.webim.android.sdk.Message.Type

sealed class ChatMessage(val id: String, val messageTime: DateTime) {
    companion object Factory {
        //ToDo добавить остальные mime
        private val imageMimeType = listOf("png", "jpg", "jpeg")

        /**
         * Image checks run before plain file checks. So a FILE_FROM_OPERATOR message whose URL
         * ends in jpg becomes OperatorImageMessage, while the same type ending in pdf becomes
         * OperatorFileMessage. Any other message type throws, whatever its extension. The avatar
         * comes from the caller, not from the message.
         */
        @Throws(Exception::class)
        fun createFileMessageItem(message: Message, avatar: String?): ChatMessage {
            // The client-side id becomes the item id for every subtype built here.
            val id = message.clientSideId.toString()
            val file = message.attachment
            val fileInfo = file?.fileInfo
            // The extension is read from the attachment URL and matched by exact string comparison
            // against imageMimeType, so only an extension listed there leads to an image subtype.
            val extension = MimeTypeMap.getFileExtensionFromUrl(file?.fileInfo?.url)
            val messageTime = DateTime(message.time)

            return when {
                (imageMimeType.contains(extension) && message.type == Type.FILE_FROM_OPERATOR) -> {
                    OperatorImageMessage(
                        id = id, time = messageTime,
                        operatorAvatarUrl = avatar, operatorName = message.senderName,
                        imageUrl = fileInfo?.url
                    )
                }
                (imageMimeType.contains(extension) && message.type == Type.FILE_FROM_VISITOR) -> {
                    ClientImageMessage(id = id, time = messageTime, imageUrl = fileInfo?.url)
                }
                (message.type == Type.FILE_FROM_OPERATOR) -> {
                    // A missing file info or file name yields an empty fileName, while a missing
                    // URL stays null.
                    OperatorFileMessage(
                        id = id, time = messageTime,
                        operatorAvatarUrl = avatar, operatorName = message.senderName,
                        fileUrl = fileInfo?.url, fileName = fileInfo?.fileName ?: ""
                    )
                }
                (message.type == Type.FILE_FROM_VISITOR) -> {
                    ClientFileMessage(
                        id = id, time = messageTime,
                        fileUrl = fileInfo?.url, fileName = fileInfo?.fileName ?: ""
                    )
                }
                else -> throw Exception("Unknown combination message type and file type")
            }
        }
    }

    // Incoming Chat Messages
    class OperatorTextMessage(
        id: String, time: DateTime, val operatorAvatarUrl: String?, val operatorName: String, val text: String
    ) : ChatMessage(id, time) {
        companion object {
            /**
             * DateTime.now() is read once, when this companion is first initialized, so the sample
             * time stays fixed afterwards.
             */
            val previewData = OperatorTextMessage(
                id = "1", time = DateTime.now(),
                operatorAvatarUrl = "https://i.stack.imgur.com/ILTQq.png", operatorName = "Alex",
                text = "OperatorText www.ya.ru and his email operator@mail.example an other link as https://mail.ru"
            )
        }
    }

    class OperatorImageMessage(
        id: String, time: DateTime, val operatorAvatarUrl: String?, val operatorName: String, val imageUrl: String?
    ) : ChatMessage(id, time) {
        companion object {
            val previewData = OperatorImageMessage(
                id = "2", time = DateTime.now(),
                operatorAvatarUrl = "https://i.stack.imgur.com/ILTQq.png", operatorName = "Boris",
                imageUrl = "https://i.stack.imgur.com/ILTQq.png"
            )
        }
    }

    class OperatorFileMessage(
        id: String, time: DateTime, val operatorAvatarUrl: String?, val operatorName: String,
        val fileUrl: String?, val fileName: String
    ): ChatMessage(id, time) {
        companion object {
            val previewData = OperatorFileMessage(
                id = "3", time = DateTime.now(),
                operatorAvatarUrl = "https://i.stack.imgur.com/ILTQq.png", operatorName = "Boris",
                fileUrl = "https://i.stack.imgur.com/ILTQq.png", fileName = "operatorFile.pdf"
            )
        }
    }

    /**
     * Holds the order details as separate fields rather than wrapping a SupportOrderMessage, and
     * it has no previewData.
     */
    class OperatorOrderMessage(
        id: String, time: DateTime, val operatorAvatarUrl: String?, val operatorName: String,
        val orderId: String, val pnr: String, val price: Int, val route: String
    ) : ChatMessage(id, time)

    // Outgoing Chat Message
    class ClientTextMessage(id: String, time: DateTime, val text: String) : ChatMessage(id, time) {
        companion object {
            val previewData = ClientTextMessage(
                id = "4", time = DateTime.now(),
                text = "Client test text message"
            )
        }
    }

    class ClientImageMessage(id: String, time: DateTime, val imageUrl: String?) : ChatMessage(id, time) {
        companion object {
            val previewData = ClientImageMessage(
                id = "5", time = DateTime.now(),
                imageUrl = "https://sebweo.com/wp-content/uploads/2019/06/landshaft-bernskikh-alp-v-yasniy-den_thumb.jpg"
            )
        }
    }

    class ClientFileMessage(id: String, time: DateTime, val fileUrl: String?, val fileName: String): ChatMessage(id, time) {
        companion object {
            val previewData = ClientFileMessage(
                id = "6", time = DateTime.now(),
                fileUrl = "https://i.stack.imgur.com/ILTQq.png", fileName = "ClientFile.pdf"
            )
        }
    }

    class ClientOrderMessage(id: String, time: DateTime, val orderInfo: SupportOrderMessage) : ChatMessage(id, time) {
        companion object {
            /**
             * This sample order is shared with previewData below, so both refer to the same
             * instance.
             */
            val orderInfo = SupportOrderMessage(
                pnr = "#67B4VX",
                price = "20000",
                route = "Москва-Рига-Москва",
                id = "123",
                link = "https://link.ru"
            )
            val previewData = ClientOrderMessage(id = "7", time = DateTime.now(), orderInfo = orderInfo)
        }
    }

    // Supplementary objects
    class DateMessage(val date: DateTime) : ChatMessage("dateId", date)
}

/**
 * Formats the time as 24-hour hours and minutes and drops the date, so 14:05:30 becomes "14:05".
 */
fun DateTime.messageTimeString(): String {
    return this.toString("HH:mm")
}

/**
 * Without a distinct JVM name, this function and the extension above would both compile to a
 * static messageTimeString(DateTime) in the same file class and clash. Java callers use
 * messageTimeStringOf.
 */
@JvmName("messageTimeStringOf")
fun messageTimeString(date: DateTime): String = date.messageTimeString()
