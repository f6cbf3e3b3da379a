package com.weldaza.sdk.entities.aps.redirect;

import com.weldaza.sdk.entities.aps.AccountAPS;
import com.weldaza.sdk.entities.customer.CustomerEntity;
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod;
import com.google.gson.annotations.SerializedName;

/**
 * Basic class for requests for QIWI payment
 */
public class QIWIRedirectAPS extends RedirectAPSBase {

    /**
     * URL for POST-request to APS-controller
     */
    private static final String URL = "aps/qiwi/sale";
    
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
     * contains customer data
     */
    @SerializedName("account")
    private AccountAPS accountAPS;
    
    /**
     * contains customer additional data
     */
    @SerializedName("customer")
    private final CustomerEntity customerEntity;

    /**
     * Basic constructor
     * @param sid signature hash
     * @param paymentId payment ID
     * @param accountAPS customer data
     * @param customerEntity customer data
     */
    public QIWIRedirectAPS(String sid, String paymentId, AccountAPS accountAPS, CustomerEntity customerEntity) {
        // Passes the QIWI type and fixed URL; account and customer are both serialized.
        super(SDKSupportedPaymentMethod.TypeMethod.QIWI, URL);
        this.sid = sid;
        this.paymentId = paymentId;
        this.accountAPS = accountAPS;
        this.customerEntity = customerEntity;
        // Must remain the last statement so the logged JSON includes every field.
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
