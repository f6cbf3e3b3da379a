package com.weldaza.sdk.entities.aps.redirect;

import com.weldaza.sdk.entities.customer.CustomerEntity;
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod;
import com.google.gson.annotations.SerializedName;

/**
 * Basic class for requests for Skrill payment
 */
public class SkrillWalletRedirectAPS extends RedirectAPSBase {
    
    /**
     * URL for POST-request to APS-controller
     */
    private static final String URL = "aps/skrill-wallet/sale";

    /**
     * signature hash
     */
    private final String sid;

    /**
     * payment ID
     */
    @SerializedName("payment_id")
    private String paymentId;

    /**
     * contains customer additional data
     */
    @SerializedName("customer")
    private final CustomerEntity customerEntity;

    /**
     * Basic constructor
     * @param sid signature hash
     * @param paymentId payment ID
     * @param customerEntity customer data
     */
    public SkrillWalletRedirectAPS(String sid, String paymentId, CustomerEntity customerEntity) {
        // The URL path segment is hyphenated, "skrill-wallet".
        super(SDKSupportedPaymentMethod.TypeMethod.SKRILL_WALLET, URL);
        this.sid = sid;
        this.paymentId = paymentId;
        this.customerEntity = customerEntity;
        // Logs the completed request after every field is set.
        log();
    }

    public String getSid() {
        return sid;
    }

    public CustomerEntity getCustomerEntity() {
        return customerEntity;
    }

    public String getPaymentId() {
        return paymentId;
    }
}
