/*
 * Defines the support contact options, each pairing an icon with a label string resource that the
 * contacts UI displays.
 */
package ru.obrorio.flighttaxi.modules.supportchat

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.obrorio.flighttaxi.R

sealed class ContactsMethod(@DrawableRes val iconResId: Int, @StringRes val contactNameResId: Int) {
    object Whatsapp: ContactsMethod(R.drawable.ic_what_s_app, R.string.whatsapp)
    object PhoneNumber: ContactsMethod(R.drawable.ic_phone, R.string.mirai_phone_number)
    object MailMethod: ContactsMethod(R.drawable.ic_mail, R.string.mirai_email_address)
    object Chat: ContactsMethod(R.drawable.ic_help_circle, R.string.cmn_contactmgr_btn)

    companion object {
        /**
         * Chat is not in this list, so anything that iterates allContacts offers only WhatsApp,
         * phone and mail.
         */
        val allContacts: List<ContactsMethod> = listOf(Whatsapp, PhoneNumber, MailMethod)
    }
}
