package com.weldaza.sdk.entities.aps.redirect;

import com.weldaza.sdk.entities.aps.AccountAPS;
import com.weldaza.sdk.entities.customer.CustomerEntity;
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod;
import com.google.gson.annotations.SerializedName;

/**
 * Basic class for requests for Malaysia payment
 */
public class MalaysiaRedirectAPS extends RedirectAPSBase {
    
    /**
     * URL for POST-request to APS-controller
     */
    private static final String URL = "banks/malaysian/sale";
    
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
    @SerializedName("account")
    private AccountAPS accountAPS;
    
    /**
     * contains customer additional data
     */
    @SerializedName("customer")
    private CustomerEntity customerEntity;
    
    /**
     * Basic constructor
     * @param sid signature hash
     * @param paymentId payment ID
     * @param accountAPS customer data
     * @param customerEntity customer data
     */
    public MalaysiaRedirectAPS(String sid, String paymentId, AccountAPS accountAPS, CustomerEntity customerEntity) {
        // This request carries both an account and a customer object, unlike the customer-only
        // methods.
        super(SDKSupportedPaymentMethod.TypeMethod.MALAYSIA, URL);
        this.sid = sid;
        this.paymentId = paymentId;
        this.accountAPS = accountAPS;
        this.customerEntity = customerEntity;
        // Logs the complete payload, account included, once every field is assigned.
        log();
    }

    public String getSid() {
        return sid;
    }

    public AccountAPS getAccountAPS() {
        return accountAPS;
    }

    public CustomerEntity getCustomerEntity() {
        return customerEntity;
    }

    public String getPaymentId() {
        return paymentId;
    }
}
