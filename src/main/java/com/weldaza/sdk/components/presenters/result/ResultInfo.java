package com.weldaza.sdk.components.presenters.result;

/**
 * What a result screen shows: the amount and currency, the error (null on success), the card or
 * wallet, the payment id and method, and the voucher data of the over-the-counter result.
 */
public class ResultInfo {

    private String currency;
    private String error;
    private String cardNumber;
    private String paymentId;
    private String namePaymentMethod;
    private long amount;
    private String qrCode;
    private String barCodeLink;
    private String barCodeNumber;
    private String validDate;
    private String customerName;

    public ResultInfo() {
    }

    public ResultInfo(String currency, String error, String cardNumber, String paymentId, String namePaymentMethod, long amount) {
        this.currency = currency;
        this.error = error;
        this.cardNumber = cardNumber;
        this.paymentId = paymentId;
        this.namePaymentMethod = namePaymentMethod;
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getError() {
        return error;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getNamePaymentMethod() {
        return namePaymentMethod;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getBarCodeLink() {
        return barCodeLink;
    }

    public void setBarCodeLink(String barCodeLink) {
        this.barCodeLink = barCodeLink;
    }

    public String getBarCodeNumber() {
        return barCodeNumber;
    }

    public void setBarCodeNumber(String barCodeNumber) {
        this.barCodeNumber = barCodeNumber;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
}
