/*
 * Builds the request for a Yandex Money payment posted to the aps/yandex-money/sale path,
 * serialising payment ID, sid and customer data under their JSON keys.
 */
package com.weldaza.sdk.entities.aps.redirect;

import com.weldaza.sdk.entities.customer.CustomerEntity;
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod;
import com.google.gson.annotations.SerializedName;

/**
 * Basic class for requests for Yandex Money payment
 */
public class YandexMoneyRedirectAPS extends RedirectAPSBase {
    
    /**
     * URL for POST-request to APS-controller
     */
    private static final String URL = "aps/yandex-money/sale";

    /**
     * payment ID
     */
    @SerializedName("payment_id")
    private String paymentId;

    /**
     * signature hash
     */
    @SerializedName("sid")
    private final String sid;

    /**
     * contains customer additional data
     */
    @SerializedName("customer")
    private final CustomerEntity customerEntity;

    /**
     * Takes paymentId before sid, the reverse of the sibling redirect requests, so swapped
     * arguments still compile; log runs last so the logged JSON already holds all three fields,
     * while type and url stay out because APSBase marks them transient.
     */
    public YandexMoneyRedirectAPS(String paymentId, String sid, CustomerEntity customerEntity) {
        super(SDKSupportedPaymentMethod.TypeMethod.YANDEX_MONEY, URL);
        this.paymentId = paymentId;
        this.sid = sid;
        this.customerEntity = customerEntity;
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
