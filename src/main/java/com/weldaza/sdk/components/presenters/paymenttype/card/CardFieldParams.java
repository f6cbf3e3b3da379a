package com.weldaza.sdk.components.presenters.paymenttype.card;

import java.util.regex.Pattern;

/**
 * Card schemes recognised by the leading digits of the number. Masked numbers such as
 * "424242******4242" match by their prefix. message is the scheme name shown to the user.
 */
public enum CardFieldParams {
    MIR("^220[0-4]", "MIR"),
    VISA("^4", "VISA"),
    MASTERCARD("^(5[1-5]|2[2-7])", "MASTERCARD"),
    AMEX("^3[47]", "AMEX"),
    JCB("^35", "JCB"),
    DINERS_CLUB("^3(0[0-5]|[689])", "DINERS CLUB"),
    DISCOVER("^6(011|5)", "DISCOVER"),
    CUP("^62", "CUP"),
    MAESTRO("^(5[06-9]|6)", "MAESTRO"),
    UNKNOWN("", "");

    public final String message;
    private final Pattern pattern;

    CardFieldParams(String regExp, String message) {
        this.pattern = Pattern.compile(regExp);
        this.message = message;
    }

    /**
     * A null or unmatched number gives UNKNOWN. With fullNumber, only a number of 12 to 19
     * characters is matched.
     */
    public static CardFieldParams getByNumber(String number, boolean fullNumber) {
        if (number == null) {
            return UNKNOWN;
        }
        String pan = number.replace(" ", "");
        if (fullNumber && (pan.length() < 12 || pan.length() > 19)) {
            return UNKNOWN;
        }
        for (CardFieldParams params : values()) {
            if (params != UNKNOWN && params.pattern.matcher(pan).find()) {
                return params;
            }
        }
        return UNKNOWN;
    }
}
