// Stand-in for the Webim chat service SDK (the outside support-chat service): a chat session; see
// Webim.
package ru.webim.android.sdk

interface WebimSession {
    val stream: MessageStream

    fun resume()
    fun pause()
    fun destroy()
}

internal class StandInSession(private val messageStream: StandInMessageStream) : WebimSession {
    override val stream: MessageStream
        get() = messageStream

    override fun resume() {}

    override fun pause() {}

    override fun destroy() {
        messageStream.destroy()
    }
}
