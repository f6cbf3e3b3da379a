// Stand-in for the Webim chat service SDK (the outside support-chat service): told of changes to
// the chat history; see MessageStream.
package ru.webim.android.sdk

interface MessageListener {
    fun messageAdded(before: Message?, message: Message)
    fun messageRemoved(message: Message)
    fun messageChanged(from: Message, to: Message)
    fun allMessagesRemoved()
}
