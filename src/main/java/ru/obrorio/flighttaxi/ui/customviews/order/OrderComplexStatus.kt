/*
 * Pairs an order's confirmation status with its payment status. Because the constructor is
 * private, instances come from an OrderInfo through the companion invoke or from the two presets.
 * Callers check the pair with submittedStatus and isTerminated, or collapse it into one
 * UiOrderStatus with toUiStatus for display.
 */
package ru.obrorio.flighttaxi.ui.customviews.order

import ru.obrorio.flighttaxi.services.network.models.res.ConfirmationStatus
import ru.obrorio.flighttaxi.services.network.models.res.OrderInfo
import ru.obrorio.flighttaxi.services.network.models.res.PaymentStatus

/**
 * Комплексный статус заявки (то есть, статусы confirmation_status и payment_status).
 * Используется для проверки, в каком состоянии находится заявка, а так же для преобразования
 * этого комплексного статуса в единый статус [UiOrderStatus], удобный для отображения в ui
 */
class OrderComplexStatus private constructor(
    val confirmationStatus: ConfirmationStatus,
    val paymentStatus: PaymentStatus
) {
    /**
     * True when the order is Submitted whatever its payment, or still New but already Paid. For
     * example, New with New gives false, and New with Paid gives true.
     */
    fun submittedStatus(): Boolean =
        confirmationStatus == ConfirmationStatus.Submitted ||
                confirmationStatus == ConfirmationStatus.New && paymentStatus == PaymentStatus.Paid

    /**
     * Completed, Canceled and Declined count as final regardless of the payment status.
     */
    val isTerminated: Boolean
        get() = confirmationStatus == ConfirmationStatus.Completed ||
                confirmationStatus == ConfirmationStatus.Canceled ||
                confirmationStatus == ConfirmationStatus.Declined

    /**
     * Only the exact pairs listed below map to a status, and any other combination becomes
     * unknown; for example, Confirmed with payment New gives unknown. A Declined order splits by
     * payment: Paid gives declined and Reversed gives refund.
     */
    fun toUiStatus(): UiOrderStatus {
        return when {
            confirmationStatus == ConfirmationStatus.New && paymentStatus == PaymentStatus.New -> UiOrderStatus.awaitingPayment
            confirmationStatus == ConfirmationStatus.New && paymentStatus == PaymentStatus.Paid -> UiOrderStatus.moneyTransfer
            confirmationStatus == ConfirmationStatus.Submitted && paymentStatus == PaymentStatus.Paid -> UiOrderStatus.confirmation
            confirmationStatus == ConfirmationStatus.Confirmed && paymentStatus == PaymentStatus.Paid -> UiOrderStatus.confirmed
            confirmationStatus == ConfirmationStatus.Completed && paymentStatus == PaymentStatus.Paid -> UiOrderStatus.completed
            confirmationStatus == ConfirmationStatus.Canceled && paymentStatus == PaymentStatus.Canceled -> UiOrderStatus.cancelled
            confirmationStatus == ConfirmationStatus.Declined && paymentStatus == PaymentStatus.Paid -> UiOrderStatus.declined
            confirmationStatus == ConfirmationStatus.Declined && paymentStatus == PaymentStatus.Reversed -> UiOrderStatus.refund
            else -> UiOrderStatus.unknown
        }
    }

    companion object {

        /**
         * A fresh unpaid order, which toUiStatus turns into awaitingPayment.
         */
        val new = OrderComplexStatus(ConfirmationStatus.New, PaymentStatus.New)

        /**
         * A finished paid order, which toUiStatus turns into completed.
         */
        val completed = OrderComplexStatus(ConfirmationStatus.Completed, PaymentStatus.Paid)

        /**
         * Lets callers write OrderComplexStatus(orderInfo), taking both statuses straight from the
         * response model.
         */
        operator fun invoke(orderInfo: OrderInfo) = OrderComplexStatus(
            orderInfo.confirmationStatus,
            orderInfo.paymentStatus,
        )
    }
}
