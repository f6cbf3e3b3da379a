package ru.obrorio.flighttaxi.ui.customviews.order

import androidx.annotation.StringRes
import ru.obrorio.flighttaxi.R

/**
 * Плоский однострочный список со всеми возможными статусами заявки,
 * близкими по смыслу к серверным [ConfirmationStatus] и [PaymentStatus],
 * Соединенными вместе
 */
enum class UiOrderStatus(@StringRes val statusNameResId: Int) {

    /**
     * Fallback for status pairs that toUiStatus does not list.
     */
    unknown(R.string.cmn_unknown_txt),
    awaitingPayment(R.string.cmn_awaitingpmnt_txt),
    moneyTransfer(R.string.cmn_moneytrnfr_txt),
    /**
     * Shown while the order is Submitted and Paid.
     */
    confirmation(R.string.confirmation_order_status),
    confirmed(R.string.cmn_confd_txt),
    completed(R.string.cmn_cmltd_txt),
    cancelled(R.string.cmn_cancelled_txt),
    declined(R.string.cmn_declined_txt),
    refund(R.string.cmn_refund_txt),
}
