// Stand-in for the Webim chat service SDK (the outside support-chat service): reads a visitor's
// chat history; see MessageStream.
package ru.webim.android.sdk

interface MessageTracker {
    fun getAllMessages(callback: GetMessagesCallback)

    fun interface GetMessagesCallback {
        fun receive(messages: List<Message>)
    }
}
