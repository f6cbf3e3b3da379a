// Stand-in for the Webim chat service SDK (the outside support-chat service): the message stream
// of a session. Sent messages and uploaded files are kept in the visitor's history and reported at
// once to the listener of the stream's message tracker (one tracker at a time, as in the SDK).
package ru.webim.android.sdk

import android.net.Uri
import java.io.File
import java.util.UUID

interface MessageStream {
    fun getChatState(): ChatState
    fun setChatRead()
    fun startChatWithFirstQuestion(firstQuestion: String)
    fun sendMessage(message: String): Message.Id
    fun uploadFileToServer(file: File, fileName: String, mimeType: String, callback: UploadFileToServerCallback): Message.Id
    fun newMessageTracker(listener: MessageListener): MessageTracker

    enum class ChatState { NONE, CHATTING, CLOSED_BY_OPERATOR }

    interface UploadFileToServerCallback {
        fun onSuccess(id: Message.Id, uploadedFile: UploadedFile)
        fun onFailure(id: Message.Id, error: WebimError<SendFileCallback.SendFileError>)
    }

    interface SendFileCallback {
        enum class SendFileError { FILE_NOT_FOUND }
    }
}

internal class StandInMessageStream(
    private val chat: Webim.ChatHistory,
    private val logger: WebimLog?,
) : MessageStream {

    private var tracker: StandInTracker? = null

    override fun getChatState(): MessageStream.ChatState = chat.state

    override fun setChatRead() {}

    override fun startChatWithFirstQuestion(firstQuestion: String) {
        sendMessage(firstQuestion)
    }

    override fun sendMessage(message: String): Message.Id =
        add(Message.Type.VISITOR, message, null).clientSideId

    override fun uploadFileToServer(
        file: File,
        fileName: String,
        mimeType: String,
        callback: MessageStream.UploadFileToServerCallback
    ): Message.Id {
        if (!file.isFile) {
            val id = Message.Id(UUID.randomUUID().toString())
            callback.onFailure(id, WebimError(MessageStream.SendFileCallback.SendFileError.FILE_NOT_FOUND, "no file $file"))
            return id
        }
        val attachment = Message.Attachment(Message.FileInfo(Uri.fromFile(file).toString(), fileName))
        val message = add(Message.Type.FILE_FROM_VISITOR, fileName, attachment)
        callback.onSuccess(message.clientSideId, UploadedFile(fileName, mimeType, file.length()))
        return message.clientSideId
    }

    override fun newMessageTracker(listener: MessageListener): MessageTracker =
        StandInTracker(listener).also { tracker = it }

    fun destroy() {
        tracker = null
    }

    private fun add(type: Message.Type, text: String, attachment: Message.Attachment?): Message {
        val message = Message(
            clientSideId = Message.Id(UUID.randomUUID().toString()),
            type = type,
            text = text,
            time = System.currentTimeMillis(),
            senderName = "",
            senderAvatarUrl = null,
            attachment = attachment,
        )
        synchronized(chat) {
            chat.messages += message
            chat.state = MessageStream.ChatState.CHATTING
        }
        logger?.log("message ${message.clientSideId} ($type) kept")
        tracker?.listener?.messageAdded(null, message)
        return message
    }

    private inner class StandInTracker(val listener: MessageListener) : MessageTracker {
        override fun getAllMessages(callback: MessageTracker.GetMessagesCallback) {
            callback.receive(synchronized(chat) { chat.messages.toList() })
        }
    }
}
