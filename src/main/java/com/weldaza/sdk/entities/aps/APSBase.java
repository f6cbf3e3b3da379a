package com.weldaza.sdk.entities.aps;

import com.weldaza.sdk.entities.BaseRequest;
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Base class for working with and receiving payment via alternative methods
 */
public class APSBase extends BaseRequest {
    /*
     * Type of payment method
     */
    @Expose(serialize = false)
    private transient SDKSupportedPaymentMethod.TypeMethod type;

    /*
     * URL for POST-request to APS-controller
     */
    @Expose(serialize = false)
    private transient String url;

    /*
     * Receipt data
     */
    @SerializedName("receipt_data")
    private String receiptData;

    /**
     * @param type Type of payment method
     * @param url URL for POST-request to APS-controller
     */
    public APSBase(SDKSupportedPaymentMethod.TypeMethod type, String url) {
        // The transient modifier keeps type out of Gson output, so it never appears in the request
        // body or in the logged JSON.
        this.type = type;
        // Like type, url is transient and kept only for building the request target, not sent in
        // the body.
        this.url = url;
    }

    public SDKSupportedPaymentMethod.TypeMethod getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Null until setReceiptData is called; Gson skips null fields by default, so receipt_data is
     * absent then.
     */
    public String getReceiptData() {
        return receiptData;
    }

    public void setReceiptData(String receiptData) {
        this.receiptData = receiptData;
    }
}
