package com.weldaza.sdk.entities.aps.noredirect;

import com.weldaza.sdk.entities.customer.CustomerEntity;
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod;
import com.google.gson.annotations.SerializedName;

/**
 * Basic class of requests for Big'C payment
 */
public class BigcAPS extends NoRedirectAPSBase {
    
    /**
     * URL for POST-request to APS-controller
     */
    private static final String URL = "cash/bigccash/sale";
    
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
     * @param customerEntity customer's entity
     */
    public BigcAPS(String sid, String paymentId, CustomerEntity customerEntity) {
        // The fixed relative URL and BIGC type are passed up; the caller supplies only the payload
        // fields.
        super(SDKSupportedPaymentMethod.TypeMethod.BIGC,
                URL);
        this.sid = sid;
        this.paymentId = paymentId;
        this.customerEntity = customerEntity;

        // Called after every field is assigned so the log shows the full payload; moving it
        // earlier would log nulls.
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
