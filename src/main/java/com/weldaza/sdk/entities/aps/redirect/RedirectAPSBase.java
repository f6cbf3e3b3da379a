package com.weldaza.sdk.entities.aps.redirect;

import com.weldaza.sdk.entities.aps.APSBase;
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod;

/**
 * Base class for requesting alternative payment methods requiring redirect payment to the web page
 */
public class RedirectAPSBase extends APSBase {
    /**
     * @param type Type of payment method
     * @param url URL for POST-request to APS-controller
     */
    public RedirectAPSBase(SDKSupportedPaymentMethod.TypeMethod type, String url) {
        // Adds nothing to APSBase; the subclass type alone marks a method whose flow goes through
        // a web page.
        super(type, url);
    }
}
