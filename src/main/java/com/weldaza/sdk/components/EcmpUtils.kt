/*
 * Stateless helpers used across the SDK's screens: framed log wrappers, keyboard hiding, masked
 * card number and amount formatting, a connectivity check, the payment information dialog and a
 * broadcast used to return results. The dialog reads PaymentInformation.instance, so
 * PaymentInformation.init has to run first for any rows to show. log and logE have empty bodies
 * here, so the framed variants only arrange the order of lines passed to them.
 */
package com.weldaza.sdk.components

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weldaza.sdk.R
import com.weldaza.sdk.components.presenters.paymenttype.card.CardFieldParamsLogo
import com.weldaza.sdk.components.tranlsation.TranslationsManager
import java.util.Locale
import kotlin.jvm.JvmStatic

object EcmpUtils {

    @JvmStatic
    fun log(log: String) {
    }

    /**
     * Hiding needs a window token from the focused view; with no focused view nothing happens.
     */
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (view != null) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Surrounds the message with dashed lines through logE.
     */
    @JvmStatic
    fun logError(log: String) {
        logE("---------------------------------------------------------------")
        logE(log)
        logE("---------------------------------------------------------------")
    }

    private fun logE(log: String) {
    }

    /**
     * Marks outgoing data with a SEND banner before the message and a closing line after it.
     */
    @JvmStatic
    fun logOut(log: String) {
        log("SEND >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>")
        log(log)
        log(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>")
    }

    /**
     * Same framing as logOut, but with a RECEIVE banner for incoming data.
     */
    @JvmStatic
    fun logIn(log: String) {
        log("RECEIVE <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<")
        log(log)
        log("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<")
    }

    /**
     * Both card helpers look the number up through CardFieldParamsLogo with false as the second
     * argument, not through a CardTypeManager.
     */
    fun getCardImgIDFor(number: String): Int {
        return CardFieldParamsLogo.getByNumber(number, false).iconExtra
    }

    fun getCVVLengthFor(number: String): Int {
        return CardFieldParamsLogo.getByNumber(number, false).cvvLength
    }

    /**
     * Example: "1234********5678" turns into "1234••••••••5678", which is longer than 8, so the
     * last 8 characters "••••5678" become "•••• 5678". Input of 8 characters or fewer is returned
     * with only the asterisks replaced and no space added.
     */
    @JvmStatic
    fun getNumberFormatted(number: String): String {
        var number = number
        number = number.replace("*", "\u2022")
        if (number.length > 8) {
            val builder = StringBuilder(4).append(number.substring(number.length - 8))
            number = insert(builder.toString(), ' ', 4)
        }
        return number
    }

    /**
     * index must not exceed the input length; the only caller passes 4 for an 8-character string.
     */
    private fun insert(input: String, tbi: Char, index: Int): String {
        return input.substring(0, index) + tbi + input.substring(index, input.length)
    }

    /**
     * The amount is in minor units: 12345 gives "123.45" and -5 gives "-0.05". Locale.US keeps the
     * dot separator whatever the device locale.
     */
    @JvmStatic
    fun getFormattedAmount(amount: Long): String {
        return String.format(Locale.US, "%.2f", amount / 100.0)
    }

    /**
     * Returns true whenever the system reports any active network, without checking whether it is
     * actually connected.
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null
    }

    /**
     * Any failure while building or showing the dialog is printed and swallowed, so the user just
     * sees no dialog.
     */
    @JvmStatic
    fun showPaymentInfo(activity: Activity) {
        try {
            val alertDialogBuilder = AlertDialog.Builder(activity)
            val paymentInfo = TranslationsManager.getText(
                "title_payment_information_screen",
                activity
            )
            alertDialogBuilder.setTitle(paymentInfo)
            val positiveButton = TranslationsManager.getText("button_ok", activity)
            // With a null listener the OK button only dismisses the dialog.
            alertDialogBuilder.setPositiveButton(positiveButton, null)
            val viewGroup = activity.layoutInflater.inflate(
                R.layout.ecmp_payment_information_dialog_layout,
                null
            )
            alertDialogBuilder.setView(viewGroup)
            val listView = viewGroup.findViewById<View>(R.id.paymentInformationItems) as RecyclerView
            // The item list is null if PaymentInformation.init has not been called, and the
            // adapter receives it that way.
            val adapter = PaymentInformationListAdapter(
                activity,
                PaymentInformation.instance?.items
            )
            listView.layoutManager = LinearLayoutManager(activity)
            listView.adapter = adapter
            alertDialogBuilder.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * data is stored under key, so receivers must read the extra with the same key.
     */
    @JvmStatic
    fun sendCallback(context: Context, key: String, data: Parcelable) {
        // The broadcast is limited to this app's package; receivers filter on this action.
        val intent = Intent("com.weldaza.sdk.callback")
            .setPackage(context.packageName)
            .putExtra(key, data)
        context.sendBroadcast(intent)
    }
}
