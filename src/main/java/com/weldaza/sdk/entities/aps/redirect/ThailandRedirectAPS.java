package com.weldaza.sdk.entities.aps.redirect;

import com.weldaza.sdk.entities.aps.AccountAPS;
import com.weldaza.sdk.entities.customer.CustomerEntity;
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod;
import com.google.gson.annotations.SerializedName;

/**
 * Basic class for requests for Thailand payment
 */
public class ThailandRedirectAPS extends RedirectAPSBase {
    
    /**
     * URL for POST-request to APS-controller
     */
    private static final String URL = "banks/thailand/sale";
    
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
     * @param customerEntity customer additional data
     */
    public ThailandRedirectAPS(String sid, String paymentId, AccountAPS accountAPS, CustomerEntity customerEntity) {
        // Same field set as the Malaysia request, sent to a different URL with a different type.
        super(SDKSupportedPaymentMethod.TypeMethod.THAILAND, URL);
        this.sid = sid;
        this.paymentId = paymentId;
        this.accountAPS = accountAPS;
        this.customerEntity = customerEntity;
        // Logged after assignment, so account and customer appear in the output.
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
