package com.weldaza.sdk.entities.aps.redirect;

import com.weldaza.sdk.entities.aps.AccountAPS;
import com.weldaza.sdk.entities.customer.CustomerEntity;
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod;
import com.google.gson.annotations.SerializedName;

/**
 * Basic class for requests for Neteller payment
 */
public class NetellerWalletAPS extends RedirectAPSBase {
    
    /**
     * URL for POST-request to APS-controller
     */
    private static final String URL = "aps/neteller/sale";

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
     * contains necessary customer data
     */
    @SerializedName("account")
    private final AccountAPS accountAPS;
    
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
    public NetellerWalletAPS(String sid, String paymentId, AccountAPS accountAPS, CustomerEntity customerEntity) {
        // The URL is relative; a base address is expected to be prepended elsewhere.
        super(SDKSupportedPaymentMethod.TypeMethod.NETELLER_WALLET, URL);
        this.sid = sid;
        this.paymentId = paymentId;
        this.accountAPS = accountAPS;
        this.customerEntity = customerEntity;
        // Logs the request with account and customer data, after every assignment.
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
