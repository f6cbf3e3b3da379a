/*
 * Holds only an empty callbacks interface that PaymentTypeNonRedirectPresenter implements.
 */
package com.weldaza.sdk.components.presenters.paymenttype.aps

class PaymentTypeNonRedirectPresenterSetup {

    interface PaymentTypeNonRedirectPresenterSetupCallbacks
}
