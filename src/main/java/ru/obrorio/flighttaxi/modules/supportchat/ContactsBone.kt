/*
 * Presents support contact options and carries out the one the user picks. The fragment reports a
 * ContactsMethod to handleContactsMethod, which either sends a message through the injected
 * messaging service, opens the system dialer or mail app with numbers and addresses from string
 * resources, or pushes the in-app support chat.
 */
package ru.obrorio.flighttaxi.modules.supportchat

import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import org.kodein.di.generic.instance
import pro.sollarex.bones.Finger
import pro.sollarex.bones.extensions.show
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.navigation.ContextedPhalanx
import ru.obrorio.flighttaxi.services.messaging.MessagingService

class ContactsBone: ContextedPhalanx() {
    override val seed: () -> ContactsFragment = { ContactsFragment() }

    private val whatsAppMessagingService: MessagingService by instance()

    /**
     * The when is exhaustive over the sealed ContactsMethod, so a new subtype will not compile
     * until it gets a branch here.
     */
    fun handleContactsMethod(method: ContactsMethod) {
        when (method) {
            is ContactsMethod.Whatsapp -> whatsAppMessagingService.sendMessage("")
            is ContactsMethod.PhoneNumber -> openPhoneNumberScreen()
            is ContactsMethod.MailMethod -> openSendEmailScreen()
            is ContactsMethod.Chat -> openChat()
        }
    }

    fun openChat() {
        // Stops a second chat from being stacked on top of an open one. If the parent is not a
        // Finger, the safe cast yields null, and null !is SupportChatBone is true, so the chat is
        // shown.
        if ((parent as? Finger)?.fingertip !is SupportChatBone) show(SupportChatBone())
    }

    private fun openSendEmailScreen() {
        val emailAddress = getString(R.string.mirai_email_address)
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:$emailAddress")
            putExtra(Intent.EXTRA_EMAIL, emailAddress)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // Starts the mail app only when some activity handles mailto, since startActivity throws
        // ActivityNotFoundException otherwise.
        if (intent.resolveActivity(context.packageManager) != null) {
            ContextCompat.startActivity(context, intent, null)
        }
    }

    private fun openPhoneNumberScreen() {
        val phoneNumber = getString(R.string.mirai_phone_number)
        val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ContextCompat.startActivity(context, intent, null)
    }
}
