package com.weldaza.sdk.entities.aps.redirect;

import com.weldaza.sdk.entities.customer.CustomerEntity;
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod;
import com.google.gson.annotations.SerializedName;

/**
 * Basic class for requests for M-Cash payment
 */
public class McashRedirectAPS extends RedirectAPSBase {
    
    /**
     * URL for POST-request to APS-controller
     */
    private static final String URL = "aps/mcash/sale";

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
     * contains customer data
     */
    @SerializedName("customer")
    private CustomerEntity customerEntity;
    
    /**
     * Basic constructor
     * @param sid signature hash
     * @param paymentId payment ID
     * @param customerEntity customer data
     */
    public McashRedirectAPS(String sid, String paymentId, CustomerEntity customerEntity) {
        // Passes the MCASH type and fixed URL up to APSBase.
        super(SDKSupportedPaymentMethod.TypeMethod.MCASH, URL);
        this.sid = sid;
        this.paymentId = paymentId;
        this.customerEntity = customerEntity;
        // Logging comes after the assignments so no field is logged as null.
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
