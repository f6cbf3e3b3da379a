package com.weldaza.sdk.components.presenters.result;

import android.app.Activity;
import android.content.res.Configuration;

import com.weldaza.sdk.ECMPPaymentInfo;
import com.weldaza.sdk.components.interfaces.PaymentResultCallbacks;
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod;
import com.weldaza.sdk.entities.status.PaymentEntity;

/**
 * A screen that shows the outcome of a payment.
 */
public interface ResultScreenPresenter {

    boolean isPresenting();

    void present(Activity activity, ResultInfo info, boolean isTryAgainAvailable, ECMPPaymentInfo.ActionType action,
                 SDKSupportedPaymentMethod paymentMethod, PaymentEntity paymentEntity, PaymentResultCallbacks callback);

    void changeStatePresenting();

    void onPermissionResult(int requestCode, String[] permissions, int[] grantResults);

    void onConfigurationChange(Configuration newConfig);
}
