/*
 * Keeps one Webim chat session and publishes its messages as a list of ChatMessage. The init block
 * registers for user changes and builds the session on the main thread. Each rebuild destroys the
 * old session, optionally fetches visitor fields, builds a new session and attaches a message
 * tracker. The tracker's full load goes through mapToChatMessage, while the MessageListener
 * callbacks patch the same StateFlow one message at a time. sessionBuilder is shared state:
 * identifyChatUser adds fields to it and destroySession replaces it with a fresh one.
 */
package ru.obrorio.flighttaxi.modules.supportchat.chatsession

import android.content.Context
import android.util.Log
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.operations.read
import ru.obrorio.flighttaxi.App
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.modules.supportchat.ChatMessage
import ru.obrorio.flighttaxi.modules.supportchat.compose.toChatMessage
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService
import ru.obrorio.flighttaxi.services.network.ChatVerification
import ru.obrorio.flighttaxi.services.network.models.res.OrderInfo
import ru.obrorio.flighttaxi.services.network.models.res.Profile
import ru.obrorio.flighttaxi.services.profile.UserService
import ru.obrorio.flighttaxi.services.profile.UserServiceImpl
import ru.webim.android.sdk.Message
import ru.webim.android.sdk.MessageListener
import ru.webim.android.sdk.MessageTracker
import ru.webim.android.sdk.Webim
import ru.webim.android.sdk.WebimLog
import ru.webim.android.sdk.WebimLogEntity
import ru.webim.android.sdk.WebimSession

class ChatSessionController : IChatSessionController, KodeinGlobalAware, CoroutineScope,
    WebimLog, MessageListener, UserServiceImpl.Listener {

    /**
     * Launches that name no dispatcher, such as the message mapping, run on Dispatchers.Default.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Default + Job()

    /**
     * Null until updateChatSession has built a session, and again after destroySession; every use
     * goes through a safe call.
     */
    override var chatSession: WebimSession? = null
        private set
    private var chatMessageTracker: MessageTracker? = null

    private val context: Context by instance(tag = App)

    private val appSettings: AppSettingsService by instance()

    private val userService: UserService by instance()

    private val chatAccountName = "YOUR_WEBIM_ACCOUNT"

    /**
     * Replaced by a fresh builder on each destroySession, so visitor fields set for one user do
     * not carry over into the next session.
     */
    private var sessionBuilder: Webim.SessionBuilder = getBaseSessionBuilder()

    private fun getBaseSessionBuilder(): Webim.SessionBuilder =
        Webim.newSessionBuilder()
            .setContext(context)
            .setAccountName(chatAccountName)
            .setLocation("mobile")
            .setPushSystem(Webim.PushSystem.FCM)
            .setPushToken(appSettings.pushToken)
            .setLoggerEntities(WebimLogEntity.SERVER)
            .setLogger(this, Webim.SessionBuilder.WebimLogVerbosityLevel.VERBOSE)

    /**
     * Null means nothing has loaded yet, while allMessagesRemoved sets an empty list instead.
     */
    private val _messageFlow: MutableStateFlow<List<ChatMessage>?> = MutableStateFlow(null)
    override val messageFlow: StateFlow<List<ChatMessage>?> = _messageFlow.asStateFlow()
    private var profile: Profile? = null

    /**
     * The profile seen at construction is stored so that userWasChanged can tell a login from a
     * logged-out state apart from a switch between users.
     */
    init {
        userService.multicast.addDelegate(this)
        profile = userService.currentUser
        launch(Dispatchers.Main) {
            updateChatSession()
        }
    }

    /**
     * Keeps only operator and visitor text and file messages, and hides the service message sent
     * by sendInitializeMessageIfNeeded.
     */
    private val messagesPredicate: (Message) -> Boolean = {
        (it.type == Message.Type.OPERATOR || it.type == Message.Type.VISITOR || it.type == Message.Type.FILE_FROM_VISITOR || it.type == Message.Type.FILE_FROM_OPERATOR) && it.text != initialiseSessionMessage
    }

    /**
     * Re-observing replaces the published list with the tracker's full message list.
     */
    override fun startSession() {
        chatSession?.resume()
        observeChatMessage()
    }

    override fun pauseSession() {
        chatSession?.pause()
    }

    override fun destroySession() {
        chatMessageTracker = null
        sessionBuilder = getBaseSessionBuilder()
        chatSession?.destroy()
        chatSession = null
    }

    /**
     * Destroying first resets the builder. Identification runs on IO because it waits on a network
     * read, and the session is built only after it returns, so the visitor fields are included.
     */
    private suspend fun updateChatSession() {
        destroySession()
        withContext(Dispatchers.IO) {
            if (userService.currentUser != null) identifyChatUser()
        }
        chatSession = sessionBuilder.build()
        observeChatMessage()
    }

    /**
     * If the read fails or has no body, the builder is left without visitor fields.
     */
    private suspend fun identifyChatUser() {
        val userData = ChatVerification.read().getOrNull()
        val data = userData?.rawResponse?.body
        if (data != null) sessionBuilder.setVisitorFieldsJson(String(data))
    }

    /**
     * The session is resumed for three seconds so the service message can go out, then paused
     * again. profile is updated only at the end, so sendInitializeMessageIfNeeded still compares
     * against the previous user.
     */
    override fun userWasChanged() {
        launch(Dispatchers.Main) {
            updateChatSession()
            chatSession?.resume()
            sendInitializeMessageIfNeeded(userService.currentUser)
            delay(3000)
            chatSession?.pause()
            profile = userService.currentUser
        }
    }

    private val initialiseSessionMessage = "@@initializeChat"

    /**
     * Sends only when a user is now logged in and none was before. A switch between two users
     * sends nothing, and neither does a logout.
     */
    private fun sendInitializeMessageIfNeeded(currentUser: Profile?) {
        if (currentUser == null) return
        if (profile == null) {
            chatSession?.stream?.sendMessage(initialiseSessionMessage)
        }
    }

    /**
     * Resumes first, then sends two messages in order: the canned question text and the order's
     * generated text.
     */
    override fun sendSupportOrderMessages(order: OrderInfo) {
        chatSession?.resume()
        chatSession?.stream?.sendMessage(context.resources.getString(R.string.chatscr_ihaveqstn_txt))
        chatSession?.stream?.sendMessage(order.generateSupportMessage())
    }

    /**
     * A null log line is written as a placeholder text rather than dropped.
     */
    override fun log(log: String?) {
        Log.i("WEBIM LOG", log ?: "empty string")
    }

    /**
     * A new tracker is attached on each call when a session exists. If none can be created, the
     * previous tracker field, possibly null, is the one asked for messages.
     */
    private fun observeChatMessage() {
        chatSession?.stream?.newMessageTracker(this)?.let {
            chatMessageTracker = it
        }
        chatMessageTracker?.getAllMessages {
            launch {
                _messageFlow.value = mapToChatMessage(it)
            }
        }
    }

    /**
     * Фильтрует список сообщений от бэка
     * @return отфильтрованный список с добавленными разграничивающими сообщениями с датой
     */
    private suspend fun mapToChatMessage(messages: List<Message>): List<ChatMessage> {
        // Sorting by time matters because the separators below are placed by comparing each
        // message with the one after it.
        val sortedMessages = messages.filter(messagesPredicate).sortedBy { it.time }
        return sortedMessages.mapIndexed { i, message ->
            val nextMessage = sortedMessages.getOrNull(i + 1)
            val currentDate = DateTime(message.time).toLocalDate()
            val nextDate = DateTime(nextMessage?.time).toLocalDate()
            // A separator carrying the next message's time follows a message when the next one
            // falls on a later local date.
            val chatMessageDate =
                if (nextMessage != null && currentDate < nextDate) ChatMessage.DateMessage(
                    DateTime(
                        nextMessage.time
                    )
                ) else null
            // Only the first message gets a leading separator. For example, messages on day 1 at
            // 10:00 and 11:00 and on day 2 at 09:00 give date(day 1 10:00), m1, m2, date(day 2
            // 09:00), m3.
            if (i > 0) listOfNotNull(
                message.toChatMessage(nextMessage),
                chatMessageDate
            ) else listOfNotNull(
                ChatMessage.DateMessage(DateTime(message.time)),
                message.toChatMessage(nextMessage),
                chatMessageDate
            )
        }.flatten()
    }

    /**
     * Here the converter is given the previous message, while the bulk mapping passes the next
     * one.
     */
    override fun messageAdded(before: Message?, message: Message) {
        if (messagesPredicate(message)) {
            val dateMessage = ChatMessage.DateMessage(DateTime(message.time))
            launch {
                val addedMessage = message.toChatMessage(before)
                _messageFlow.update { messages ->
                    val lastMessage = messages?.findLast {
                        val messageLocalDate = LocalDate(it.messageTime)
                        val addedMessageLocalDate = LocalDate(message.time)
                        messageLocalDate == addedMessageLocalDate
                    }
                    // A date separator is inserted only when no item in the current list shares
                    // the added message's local date. Sorting by messageTime then moves both into
                    // place. A null list yields just the new items.
                    if (lastMessage != null) {
                        listOfNotNull(messages, listOf(addedMessage))
                    } else {
                        listOfNotNull(messages, listOf(dateMessage, addedMessage))
                    }.flatten().sortedBy { it.messageTime }
                }
            }
        }
    }

    /**
     * Looks the message up by clientSideId. A message not in the list, or a list not yet loaded,
     * changes nothing. Any date separator before the message is left in place.
     */
    override fun messageRemoved(message: Message) {
        val lastMessages = _messageFlow.value?.toMutableList()
        val removedMessageIndex =
            _messageFlow.value?.indexOfFirst { it.id == message.clientSideId.toString() }
        lastMessages?.let {
            if (removedMessageIndex != null && removedMessageIndex >= 0) {
                it.removeAt(removedMessageIndex)
                _messageFlow.value = it
            }
        }
    }

    /**
     * The index is taken from the list as it is at the call, keyed by the old message's
     * clientSideId. Nothing changes if the message is not found.
     */
    override fun messageChanged(from: Message, to: Message) {
        val lastMessages = _messageFlow.value
        val changedMessageIndex =
            lastMessages?.indexOfFirst { it.id == from.clientSideId.toString() }
        if (changedMessageIndex != null && changedMessageIndex >= 0) {
            lastMessages.let {
                launch {
                    // The replacement is built without a neighbour message, unlike messages
                    // mapped in bulk. The list is read when the change is applied, so a message
                    // added in the meantime stays.
                    val changedMessage = to.toChatMessage(null)
                    _messageFlow.update { list ->
                        list?.toMutableList()?.also { it[changedMessageIndex] = changedMessage }
                    }
                }
            }
        }
    }

    /**
     * Clears to an empty list rather than back to null.
     */
    override fun allMessagesRemoved() {
        _messageFlow.value = emptyList()
    }

}
