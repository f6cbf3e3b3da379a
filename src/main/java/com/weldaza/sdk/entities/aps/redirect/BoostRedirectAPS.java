package com.weldaza.sdk.entities.aps.redirect;

import com.weldaza.sdk.entities.customer.CustomerEntity;
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod;
import com.google.gson.annotations.SerializedName;

/**
 * Basic class for requests for Boost payment
 */
public class BoostRedirectAPS extends RedirectAPSBase {
    
    /**
     * URL for POST-request to APS-controller
     */
    private static final String URL = "aps/boost/sale";
    
    /**
     * signature hash
     */
    private String sid;
    
    /**
     * payment ID
     */
    @SerializedName("payment_id")
    private String paymentId;
    
    /**
     * contains customer additional data
     */
    @SerializedName("customer")
    private CustomerEntity customerEntity;

    /**
     * Basic constructor
     * @param sid signature hash
     * @param paymentId payment ID
     * @param customerEntity customer data
     */
    public BoostRedirectAPS(String sid, String paymentId, CustomerEntity customerEntity) {
        // Passes the BOOST type and fixed URL; both stay transient and stay out of the payload.
        super(SDKSupportedPaymentMethod.TypeMethod.BOOST, URL);
        this.sid = sid;
        this.paymentId = paymentId;
        this.customerEntity = customerEntity;
        // Logs last so sid, payment_id and customer show up in the output.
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
