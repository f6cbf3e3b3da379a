package com.weldaza.sdk.entities.aps.redirect;

import com.weldaza.sdk.entities.customer.CustomerEntity;
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod;
import com.google.gson.annotations.SerializedName;

/**
 * Basic class for requests for DOKU payment
 */
public class DokuWalletRedirectAPS extends RedirectAPSBase {
    
    /**
     * URL for POST-request to APS-controller
     */
    private static final String URL = "aps/doku/sale";
    
    /**
     * signature hash
     */
    @SerializedName("sid")
    private final String sid;

    /**
     * payment ID
     */
    @SerializedName("payment_id")
    private final String paymentId;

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
    public DokuWalletRedirectAPS(String sid, String paymentId, CustomerEntity customerEntity) {
        // sid is written under the key "sid" explicitly, the same name Gson uses by default.
        super(SDKSupportedPaymentMethod.TypeMethod.DOKU, URL);
        this.sid = sid;
        this.paymentId = paymentId;
        this.customerEntity = customerEntity;
        // All final fields are set before logging, so the logged JSON matches what is sent.
        log();
    }

    public String getSid() {
        return sid;
    }

    public  CustomerEntity getCustomerEntity() {
        return customerEntity;
    }

    public String getPaymentId() {
        return paymentId;
    }
}
