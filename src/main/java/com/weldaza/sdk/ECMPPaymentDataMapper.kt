/*
 * Copies the fields of a status PaymentEntity into an ECMPPayment and wraps it in an
 * ECMPPaymentData.
 */
package com.weldaza.sdk

import com.weldaza.sdk.entities.status.PaymentEntity

class ECMPPaymentDataMapper {

    companion object {

        /**
         * JvmStatic lets Java code call map directly on the class.
         */
        @JvmStatic
        fun map(paymentEntity: PaymentEntity) : ECMPPaymentData {
            // Status is reduced to its enum name and sum goes through toString, because
            // ECMPPayment stores every field as a string.
            val payment = ECMPPayment(
                paymentEntity.status?.name,
                paymentEntity.type,
                paymentEntity.id,
                paymentEntity.date,
                paymentEntity.method,
                paymentEntity.sum.toString(),
                paymentEntity.currency
            )

            return ECMPPaymentData(payment)
        }

    }
}
