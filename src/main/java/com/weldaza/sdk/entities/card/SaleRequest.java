/*
 * Sale request body that bundles a card payload, customer data, a sid, an optional payment id,
 * recurring info and optional receipt data, each mapped by Gson to its annotated key. Four
 * constructors cover the combinations of payment id and receipt data, and each one calls the
 * inherited log() only after every field is assigned.
 */
package com.weldaza.sdk.entities.card;

import com.weldaza.sdk.ECMPRecurrentInfo;
import com.weldaza.sdk.entities.BaseRequest;
import com.weldaza.sdk.entities.customer.CustomerEntity;
import com.google.gson.annotations.SerializedName;

public class SaleRequest extends BaseRequest {

    @SerializedName("card")
    private final CardEntityBase card;
    @SerializedName("customer")
    private final CustomerEntity customer;
    @SerializedName("sid")
    private final String sid;
    @SerializedName("payment_id")
    private final String paymentId;
    @SerializedName("recurring")
    private final ECMPRecurrentInfo recurrent;
    @SerializedName("receipt_data")
    private final String receiptData;

    public SaleRequest(final CardEntityBase card, final CustomerEntity customer, final String sid, String paymentId, ECMPRecurrentInfo recurrent, String receiptData) {
        this.card           = card;
        this.customer       = customer;
        this.sid            = sid;
        // An empty payment id becomes null, while null and non-empty values pass through: for
        // example "" becomes null and "p-1" stays "p-1", and the condition is true for null, so
        // null stays null.
        this.paymentId      = paymentId == null || !paymentId.isEmpty() ? paymentId : null;
        this.recurrent      = recurrent;
        this.receiptData    = receiptData;

        // Called last so log() sees a fully assigned request.
        log();
    }

    /**
     * Same as the six-argument constructor but without receipt data, which is left null.
     */
    public SaleRequest(final CardEntityBase card, final CustomerEntity customer, final String sid, String paymentId, ECMPRecurrentInfo recurrent) {
        this.card      = card;
        this.customer  = customer;
        this.sid       = sid;
        this.paymentId = paymentId == null || !paymentId.isEmpty() ? paymentId : null;
        this.recurrent = recurrent;
        this.receiptData = null;

        log();
    }

    /**
     * Variant with no payment id, so both paymentId and receiptData are null.
     */
    public SaleRequest(final CardEntityBase card, final CustomerEntity customer, final String sid, ECMPRecurrentInfo recurrent) {
        this.card       = card;
        this.customer   = customer;
        this.sid        = sid;
        this.recurrent  = recurrent;
        this.paymentId  = null;
        this.receiptData = null;

        log();
    }

    /**
     * Variant with receipt data but no payment id.
     */
    public SaleRequest(final CardEntityBase card, final CustomerEntity customer, final String sid, ECMPRecurrentInfo recurrent, String receiptData) {
        this.card        = card;
        this.customer    = customer;
        this.sid         = sid;
        this.recurrent   = recurrent;
        this.paymentId   = null;
        this.receiptData = receiptData;

        log();
    }

    public CardEntityBase getCard() {
        return card;
    }

    public CustomerEntity getCustomer() {
        return customer;
    }

    public String getSid() {
        return sid;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getReceiptData() {
        return receiptData;
    }
}
