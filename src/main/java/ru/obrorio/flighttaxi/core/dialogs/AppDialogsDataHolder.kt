/*
 * Sealed set of dialog presets. Each preset fixes a background drawable, a logo drawable, and the
 * title, description and button string resources, plus an optional action. AppDialogFragment runs
 * that action on the button click in place of the bone's dismiss callback.
 */
package ru.obrorio.flighttaxi.core.dialogs

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import pro.sollarex.bones.Bone

import ru.obrorio.flighttaxi.R

sealed class AppDialogsDataHolder(
    @DrawableRes val dialogBgIMage: Int,
    @DrawableRes val dialogLogo: Int,
    @StringRes val dialogTitle: Int,
    @StringRes val dialogDescription: Int,
    @StringRes val dialogBtnText: Int,
    val action: ((Bone) -> Unit)? = null
) {
    /**
     * A null action, which is the default, makes the button fall back to the bone's dismissAction.
     */
    class ErrorDialog(action: ((Bone) -> Unit)? = null) : AppDialogsDataHolder(
        R.drawable.ic_error_bg,
        R.drawable.alert_dialog_error_icon,
        R.string.error_dialog_title_text,
        R.string.cmn_smthwentwrong_alert,
        R.string.retry_text,
        action
    )

    /**
     * This preset, SuccessSaveDataDialog and ReplenishLimitErrorDialog take no action, so it is
     * always null and their button uses dismissAction or plain dismissal.
     */
    class ErrorSaveDataDialog : AppDialogsDataHolder(
        R.drawable.ic_error_bg,
        R.drawable.alert_dialog_error_icon,
        R.string.error_dialog_title_text,
        R.string.error_save_data_text,
        R.string.cmn_continue_btn
    )

    class SuccessSaveDataDialog : AppDialogsDataHolder(
        R.drawable.ic_access_bg,
        R.drawable.ic_access,
        R.string.success_text,
        R.string.success_save_data_text,
        R.string.cmn_continue_btn
    )

    /**
     * Unlike ErrorDialog, this callback has no default and must be passed, although null is
     * accepted.
     */
    class AccessDialog(callback: ((Bone) -> Unit)?) : AppDialogsDataHolder(
        R.drawable.ic_access_bg,
        R.drawable.ic_access,
        R.string.success_text,
        R.string.continue_work_with_app_text,
        R.string.cmn_continue_btn,
        callback
    )

    class SuccessAccountPayDialog(callback: ((Bone) -> Unit)?) : AppDialogsDataHolder(
        R.drawable.ic_access_bg,
        R.drawable.ic_access,
        R.string.thanks_text,
        R.string.success_pay,
        R.string.cmn_continue_btn,
        callback
    )

    class ReplenishLimitErrorDialog : AppDialogsDataHolder(
        R.drawable.ic_error_bg,
        R.drawable.alert_dialog_error_icon,
        R.string.error_dialog_title_text,
        R.string.topupscr_minmaxamtpopup_descr,
        R.string.cmn_continue_btn
    )
}
