/*
 * Holds stateless helpers that act on a PaymentTypeCardPresenter's views and fields. The helpers
 * show a translated CVV help dialog, launch the card.io scanner, and dim and disable the card
 * form. They also drive the month/year picker, whose callback writes monthSelected and
 * yearSelected back to the presenter and reformats cardDate. saveCardData copies the on-screen
 * values into the presenter's plain fields.
 */
package com.weldaza.sdk.components.presenters.paymenttype.card

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.weldaza.sdk.components.ThemeManager
import com.weldaza.sdk.components.monthyearpicker.MonthYearPickerDialogFragment
import com.weldaza.sdk.components.tranlsation.TranslationsManager

import io.card.payment.CardIOActivity

object PaymentTypeCardPresenterActions {
    /**
     * Keys passed to TranslationsManager.getText for the CVV dialog's message and title.
     */
    private var MESSAGE_ABOUT_CVV: String = "message_about_cvv"
    private var TITLE_CVV: String = "title_cvv"

    /**
     * Expected lengths of monthSelected and yearSelected; updateDateField formats only when both
     * lengths match.
     */
    private var COUNT_NUMBER_MONTH: Int = 2
    private var COUNT_NUMBER_YEAR: Int = 4

    /**
     * Reads the translated strings through the application context, but builds the dialog from the
     * activity, which supplies its window.
     */
    fun showCVVInfo(activity: Activity) {
        val context = activity.applicationContext
        val dialog = AlertDialog.Builder(activity).create()
        dialog.setTitle(TranslationsManager.getText(TITLE_CVV, context))
        dialog.setMessage(TranslationsManager.getText(MESSAGE_ABOUT_CVV, context))
        // The listener is empty because tapping the positive button already dismisses the dialog.
        dialog.setButton(
            AlertDialog.BUTTON_POSITIVE, activity.getString(android.R.string.ok)
        ) { di, i -> }
        // The positive button is tinted on show because the dialog's buttons exist only once it is
        // displayed.
        dialog.setOnShowListener {
            val primaryColor: Int = ThemeManager.getInstance().theme.primaryTintColor
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(primaryColor)
        }
        dialog.show()
    }

    fun showCardScanning(activity: Activity?) {
        // With no activity nothing is started.
        if (activity == null) {
            return
        }
        val scanIntent = Intent(activity, CardIOActivity::class.java)
        scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true)
        // Manual entry and the confirmation screen are suppressed, so a scan returns straight to
        // the caller, with the expiry also read.
        scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true)
        scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true)
        scanIntent.putExtra(CardIOActivity.EXTRA_SCAN_EXPIRY, true)
        scanIntent.putExtra(CardIOActivity.EXTRA_GUIDE_COLOR, ThemeManager.getInstance().theme.primaryTintColor);
        // The result comes back through the activity's onActivityResult under request code 4.
        activity.startActivityForResult(scanIntent, 4)
    }

    /**
     * Views reached with !! throw if still null. imageViewCvv, switchSaveCard and imageViewCamera
     * are skipped when null.
     */
    fun disableUI(presenter: PaymentTypeCardPresenter, disable: Boolean) {
        if (disable) {
            presenter.ecmp_card!!.alpha = 0.5f
            presenter.imgViewBack!!.alpha = 0.5f
            presenter.cardDate!!.alpha = 0.5f

            presenter.ecmp_card!!.isEnabled = false
            presenter.imgViewBack!!.isEnabled = false
            presenter.keyboard!!.setActive(false)
            presenter.imageViewCvv?.isEnabled = false
            presenter.switchSaveCard?.isEnabled = false
            presenter.cardPan!!.isEnabled = false
            presenter.cardHolder!!.isEnabled = false
            presenter.cardDate!!.isEnabled = false
            presenter.cardCvv!!.isEnabled = false

            // The camera icon is only recoloured, not disabled.
            presenter.imageViewCamera?.setColorFilter(ThemeManager.getInstance().theme.actionButtonDisableBackgroundColor)
        } else {
            presenter.ecmp_card!!.alpha = 1f
            presenter.imgViewBack!!.alpha = 1f
            presenter.cardDate!!.alpha = 1f

            presenter.ecmp_card!!.isEnabled = true
            presenter.imgViewBack!!.isEnabled = true
            presenter.keyboard!!.setActive(true)
            presenter.imageViewCvv?.isEnabled = true
            presenter.switchSaveCard?.isEnabled = true
            presenter.cardPan!!.isEnabled = true
            presenter.cardHolder!!.isEnabled = true
            presenter.cardDate!!.isEnabled = true
            presenter.cardCvv!!.isEnabled = true

            presenter.imageViewCamera?.setColorFilter(ThemeManager.getInstance().theme.primaryTintColor)
        }
    }


    fun updateDateField(presenter: PaymentTypeCardPresenter) {
        if (presenter.monthSelected != "" && presenter.yearSelected != "") {
            // For example, month "07" with a year whose last two characters are "31" sets cardDate
            // to "07/31".
            if (presenter.monthSelected.length == COUNT_NUMBER_MONTH && presenter.yearSelected.length == COUNT_NUMBER_YEAR) {
                val year: String = presenter.yearSelected.substring(2, 4)
                val month: String = presenter.monthSelected + "/" + year
                presenter.cardDate!!.text = month
            }
        }
    }

    /**
     * The picker opens on the presenter's current selection.
     */
    fun createDatePickDialog(presenter: PaymentTypeCardPresenter): MonthYearPickerDialogFragment {
        return MonthYearPickerDialogFragment.getInstance(presenter.monthSelected,
            presenter.yearSelected, null)
    }

    fun displayMonthYearPickerDialogFragment(presenter: PaymentTypeCardPresenter) {
        val dialog: MonthYearPickerDialogFragment? = createDatePickDialog(presenter)

        // Stores the pick before reformatting cardDate, then runs the validity check so it sees
        // the new values.
        dialog!!.setOnDateSetListener { year, monthOfYear ->
            presenter.monthSelected = monthOfYear
            presenter.yearSelected = year
            updateDateField(presenter)
            presenter.cardHelper!!.checkValidityForListener()
        }

        // The cast throws if the presenter's activity is not a FragmentActivity.
        val fragmentManager = (presenter.activity as FragmentActivity).supportFragmentManager
        dialog.show(fragmentManager, null)
    }

    fun saveCardData(presenter: PaymentTypeCardPresenter) {
        presenter.cvv = presenter.cardCvv!!.text.toString()
        presenter.pan = presenter.cardPan!!.text.toString()
        presenter.holder = presenter.cardHolder!!.text.toString()
        // Unlike disableUI, this asserts that switchSaveCard is present.
        presenter.isSaveCard = presenter.switchSaveCard!!.isChecked
    }
}
