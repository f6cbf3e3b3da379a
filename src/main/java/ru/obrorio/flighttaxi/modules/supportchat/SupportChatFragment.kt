/*
 * Shows the support chat screen: a Compose message list inside a view-based layout, plus a text
 * field with send, attach and call buttons. The chat session is driven by lifecycle callbacks:
 * onStart starts it through the session controller, onResume and view creation resume it and mark
 * the chat read, and onStop pauses it. Outgoing text goes through the session stream, either
 * opening a new chat or posting into the current one. Files are uploaded with a MIME type resolved
 * through FileProvider, and each tap from the chat list closes the keyboard before calling the
 * bone.
 */
package ru.obrorio.flighttaxi.modules.supportchat

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import ru.obrorio.flighttaxi.core.extensions.applyStatusBarOffset
import ru.obrorio.flighttaxi.core.extensions.dp
import ru.obrorio.flighttaxi.core.redux.MainReducer
import ru.obrorio.flighttaxi.modules.supportchat.compose.SupportChat
import ru.obrorio.flighttaxi.navigation.BindingBaseFragment
import ru.obrorio.flighttaxi.databinding.FragmentSupportChatBinding
import ru.webim.android.sdk.Message
import ru.webim.android.sdk.MessageStream
import ru.webim.android.sdk.UploadedFile
import ru.webim.android.sdk.WebimError
import java.io.File

class SupportChatFragment : BindingBaseFragment<SupportChatBone, FragmentSupportChatBinding>(
    FragmentSupportChatBinding::inflate
), TextWatcher {

    /**
     * Subtracted from the bottom window inset so the text field is padded only by the part above
     * this height; e.g. an inset of 56.dp gives 0, and anything smaller is clamped to 0.
     */
    private val BOTTOM_NAVIGATION_VIEW_HEIGHT = 56.dp

    /**
     * Opens the URL in an external viewer through a chooser; if no app can handle it, the
     * exception is swallowed and the tap does nothing.
     */
    private fun openPdfFile(fileUrl: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(Uri.parse(fileUrl), "application/pdf")
        intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        val chooser = Intent.createChooser(intent, "Open File")
        try {
            requireContext().startActivity(chooser)
        } catch (e: ActivityNotFoundException) {
        }
    }

    /**
     * Returns quietly while the controller has no session yet, so calling it from both
     * onViewCreated and onResume is harmless.
     */
    private fun initSession() {
        val session = bone.sessionController.chatSession ?: return
        val stream = session.stream
        session.resume()
        stream.setChatRead()
    }

    private fun closeKeyboard() {
        bone.imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.messagesRecycler.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                val localDensity = LocalDensity.current
                val heightDp = with(localDensity) {
                    // Height is read once, when the content composes; measuredHeight is not
                    // Compose state, so later layout changes do not recompose with a new value.
                    binding.messagesRecycler.measuredHeight.toDp()
                }
                SupportChat(
                    modifier = Modifier.height(height = heightDp),
                    sessionController = bone.sessionController,
                    openPdfAction = { url ->
                        closeKeyboard()
                        openPdfFile(url)
                    },
                    openImageAction = { url ->
                        closeKeyboard()
                        bone.openImage(url)
                    },
                    openOrderAction = { orderId ->
                        closeKeyboard()
                        bone.openOrderScreen(orderId)
                    },
                )
            }
        }

        initSession()

        // Reapplies field padding and the toolbar offset on every inset change, e.g. when the
        // keyboard opens, and passes the insets on unchanged.
        view.setOnApplyWindowInsetsListener { _, insets ->
            binding.textField.setPadding(
                0,
                0,
                0,
                (insets.systemWindowInsetBottom - BOTTOM_NAVIGATION_VIEW_HEIGHT).coerceAtLeast(0)
            )

            binding.chatToolbar.applyStatusBarOffset()

            insets
        }

        // Sets the initial state; afterTextChanged keeps it in sync afterwards.
        binding.sendBtn.isEnabled = binding.messageText.text.isNotEmpty()
        binding.messageText.apply {
            addTextChangedListener(this@SupportChatFragment)
        }

        binding.sendBtn.setOnClickListener {
            sendMessage()
        }

        binding.attachmentBtn.setOnClickListener {
            startAttachDialog()
        }

        binding.callManagerBtn.setOnClickListener {
            // NEW_TASK is set because the dialer is started through the context rather than
            // directly from the fragment.
            ActivityCompat.startActivity(
                requireContext(),
                Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "+447700900123", null))
                    .apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    },
                null
            )
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        binding.sendBtn.isEnabled = binding.messageText.text.isNotEmpty()
    }

    private fun startAttachDialog() {
        bone.showFileLocationDialog()
    }

    private fun sendMessage() {
        // Whitespace-only text is neither sent nor cleared.
        if (binding.messageText.text.isBlank() || binding.messageText.text?.isEmpty() == true) {
            return
        }

        // Text is copied before the field is cleared, since clearing empties the same Editable.
        val text = binding.messageText.text.toString()
        binding.messageText.text?.clear()

        // Null when there is no session; that falls through to the last line, whose safe calls
        // then do nothing.
        val chatState = bone.sessionController.chatSession?.stream?.getChatState()

        // No active chat yet: the first message opens a new one
        if (chatState == MessageStream.ChatState.NONE ||
            chatState == MessageStream.ChatState.CLOSED_BY_OPERATOR) {
            bone.sessionController.chatSession?.stream?.startChatWithFirstQuestion(text)
            return
        }

        bone.sessionController.chatSession?.stream?.sendMessage(text)
    }

    /**
     * Only starts the session; resume and read marking follow in onResume through initSession.
     */
    override fun onStart() {
        super.onStart()
        bone.sessionController.startSession()
    }

    override fun onResume() {
        super.onResume()
        initSession()
    }

    /**
     * Pauses before super so the session is held only while the screen is visible.
     */
    override fun onStop() {
        bone.sessionController.chatSession?.pause()
        super.onStop()
    }


    fun sendFile(file: File) {
        // The authority must match a FileProvider declared as the package name plus ".provider",
        // otherwise getUriForFile throws.
        val uri = FileProvider.getUriForFile(requireContext(), "${requireContext().packageName}.provider", file);

        // If no MIME type resolves, nothing is uploaded; upload results are only logged.
        activity?.contentResolver?.getType(uri)?.let { type ->
            bone.sessionController.chatSession?.stream?.uploadFileToServer(
                file,
                file.name,
                type,
                object : MessageStream.UploadFileToServerCallback {
                    override fun onSuccess(id: Message.Id, uploadedFile: UploadedFile) {
                        Log.e("MESSAGE", "File upload success")
                    }

                    override fun onFailure(id: Message.Id, error: WebimError<MessageStream.SendFileCallback.SendFileError>) {
                        Log.e("MESSAGE", "File upload error -> " + error)
                    }
                }
            )
        }
    }

    /**
     * Ignored unless resumed; otherwise it clears the global loading state.
     */
    override fun onBoneChanged() {
        if (!isResumed) return
        bone.stateStore.dispatch(MainReducer.Loading(false))
    }
}
