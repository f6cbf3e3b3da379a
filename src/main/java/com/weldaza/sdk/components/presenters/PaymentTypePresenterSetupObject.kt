/*
 * Holds, as one mutable bag of optional values, what a payment-type presenter needs: host
 * activity, saved account, payment data, API and socket URLs, session id, flags, the selected
 * method, logos and callbacks. Every field defaults to null except logoCardTypes, which starts as
 * an empty array, so readers must handle missing values.
 */
package com.weldaza.sdk.components.presenters

import android.app.Activity
import com.weldaza.sdk.ECMPPaymentInfo
import com.weldaza.sdk.components.interfaces.PaymentTypePresenterCallbacks
import com.weldaza.sdk.entities.init.LogoCardType
import com.weldaza.sdk.entities.init.SavedAccountEntity
import com.weldaza.sdk.entities.init.SecureLogo
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod
import com.weldaza.sdk.entities.status.PaymentEntity

class PaymentTypePresenterSetupObject(
    var activity: Activity? = null,
    var account: SavedAccountEntity? = null,
    var paymentData: ECMPPaymentInfo? = null,
    var apiURL: String? = null,
    var socketURL: String? = null,
    var sid: String? = null,
    var showSaveCardOption: Boolean? = null,
    var isRecovery: Boolean? = null,
    var paymentEntity: PaymentEntity? = null,
    var typeMethod: SDKSupportedPaymentMethod.TypeMethod? = null,
    var paymentMethod: SDKSupportedPaymentMethod? = null,
    var logoCardTypes: Array<LogoCardType> = emptyArray(),
    var secureLogo: List<SecureLogo>? = null,
    var callbacks: PaymentTypePresenterCallbacks? = null
)
