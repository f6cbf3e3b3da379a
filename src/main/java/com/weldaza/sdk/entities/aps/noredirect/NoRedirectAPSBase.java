package com.weldaza.sdk.entities.aps.noredirect;

import com.weldaza.sdk.entities.aps.APSBase;
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod;

/**
 * Base class for requesting alternative payment methods without redirect
 */
public class NoRedirectAPSBase extends APSBase {

    /**
     * @param type Type of payment method
     * @param url URL for POST-request to APS-controller
     */
    public NoRedirectAPSBase(SDKSupportedPaymentMethod.TypeMethod type, String url) {
        // Adds nothing to APSBase; the subclass type alone marks a method that needs no redirect.
        super(type, url);
    }
}
