/*
 * Groups certificate and coupon failures, each carrying the string resource id shown for it.
 */
package ru.obrorio.flighttaxi.modules

import ru.obrorio.flighttaxi.R

sealed class CertificateError(val errorTextResId: Int) : Throwable() {
    /**
     * Uses the same text as CouponDataNotFoundException, so both codes show one message.
     */
    class CertificateNotFoundException: CertificateError(R.string.coupon_data_not_found_error_text)
    class CouponDataNotFoundException: CertificateError(R.string.coupon_data_not_found_error_text)
    class InvalidCertificateStatusException: CertificateError(R.string.cpnaddedbtmsht_beenappl_descr)
    class QrCodeNotRecognized: CertificateError(R.string.cpnaddedbtmsht_qrnotrecogd_descr)
}
