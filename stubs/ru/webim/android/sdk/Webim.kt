// Stand-in for the Webim chat service SDK (the outside support-chat service). A session keeps the
// visitor's messages and files in memory, per account and visitor, for the life of the process;
// no operator ever answers. parseFcmPushNotification recognises Webim's push payload ("loc-key",
// "loc-args").
package ru.webim.android.sdk

import android.content.Context
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object Webim {

    @JvmStatic
    fun newSessionBuilder(): SessionBuilder = SessionBuilder()

    /**
     * Reads the push's data, as JSON or as the text of a data map ("{loc-key=P.OM, loc-args=[...]}");
     * null when it is not a Webim push.
     */
    @JvmStatic
    fun parseFcmPushNotification(message: String): WebimPushNotification? {
        val json = try {
            JSONObject(message)
        } catch (e: JSONException) {
            return null
        }
        if (json.optString("loc-key").isEmpty()) return null
        val args = json.opt("loc-args")
        val array = when (args) {
            is JSONArray -> args
            is String -> try {
                JSONArray(args)
            } catch (e: JSONException) {
                JSONArray()
            }
            else -> JSONArray()
        }
        return WebimPushNotification((0 until array.length()).map { array.optString(it) })
    }

    enum class PushSystem { FCM }

    class SessionBuilder internal constructor() {
        private var accountName: String? = null
        private var location: String? = null
        private var visitorFieldsJson: String? = null
        private var logger: WebimLog? = null

        enum class WebimLogVerbosityLevel { VERBOSE }

        fun setContext(context: Context): SessionBuilder = this

        fun setAccountName(accountName: String): SessionBuilder = apply { this.accountName = accountName }

        fun setLocation(location: String): SessionBuilder = apply { this.location = location }

        fun setPushSystem(pushSystem: PushSystem): SessionBuilder = this

        fun setPushToken(pushToken: String?): SessionBuilder = this

        fun setLoggerEntities(vararg entities: WebimLogEntity): SessionBuilder = this

        fun setLogger(logger: WebimLog, verbosityLevel: WebimLogVerbosityLevel): SessionBuilder =
            apply { this.logger = logger }

        fun setVisitorFieldsJson(visitorFieldsJson: String): SessionBuilder =
            apply { this.visitorFieldsJson = visitorFieldsJson }

        fun build(): WebimSession {
            val key = listOf(accountName, location, visitorFieldsJson).joinToString("|")
            val chat = synchronized(chats) { chats.getOrPut(key) { ChatHistory() } }
            return StandInSession(StandInMessageStream(chat, logger))
        }
    }

    /**
     * What the chat server keeps for one visitor.
     */
    internal class ChatHistory {
        val messages = mutableListOf<Message>()
        var state = MessageStream.ChatState.NONE
    }

    private val chats = mutableMapOf<String, ChatHistory>()
}
