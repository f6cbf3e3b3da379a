/*
 * Lists the card brands the SDK recognises. Each brand has a lowercase code used to match server
 * card types, a display title, optional drawable logos and a CVV digit count. PaymentMethod looks
 * brands up by code and uses DEFAULT when no code matches.
 */
package com.weldaza.sdk.entities.paymentmethod

import com.weldaza.sdk.R

/**
 * logoLight is set only for MAESTRO, MASTER_5 and VISA. cvvLength defaults to 3, and only AMEX
 * sets it to 4.
 */
enum class CardType(val code: String, val title: String, val logo: Int? = null, val logoLight: Int? = null, val cvvLength: Int = 3) {
    FORBRUGSFORENINGEN("forbrugsforeningen", "FORBRUGSFORENINGEN", R.drawable.ecmp_ic_forbrugsforeningen, null, 3),
    /**
     * SOLO, LASER, NAPAS, UZCARD and TROY have no logo, so their logo is null.
     */
    SOLO("solo", "SOLO", null, null, 3),
    SWITCH("switch", "SWITCH", R.drawable.ecmp_ic_switch, null, 3),
    DISCOVER("discover", "DISCOVER", R.drawable.ecmp_ic_discover, null, 3),
    BELCARD("belcard", "BELCARD", R.drawable.ecmp_ic_belcard, null, 3),
    DANKORT("dankort", "DANKORT", R.drawable.ecmp_ic_dankort, null, 3),
    MIR("mir", "MIR", R.drawable.ecmp_ic_mir, null, 3),
    AMEX("amex", "AMEX", R.drawable.ecmp_ic_amex, null, 4),
    MAESTRO("maestro", "MAESTRO", R.drawable.ecmp_ic_maestro, R.drawable.ecmp_ic_maestro_2, 3),
    CUP("cup", "CUP", R.drawable.ecmp_ic_unionpay, null, 3),
    JCB("jcb", "JCB", R.drawable.ecmp_ic_jcb, null, 3),
    MASTER_5("mastercard", "MASTERCARD", R.drawable.ecmp_ic_master, R.drawable.ecmp_ic_master_2, 3),
    VISA("visa", "VISA", R.drawable.ecmp_ic_visa, R.drawable.ecmp_ic_visa_2, 3),
    DINERS_CLUB("diners_club", "DINERS CLUB", R.drawable.ecmp_ic_dinerclub, null, 3),
    LASER("laser", "LASER", null, null, 3),
    NAPAS("napas", "NAPAS", null, null, 3),
    UZCARD("uzcard", "UZCARD", null, null, 3),
    TROY("troy", "TROY", null, null, 3),
    DEFAULT("", "", R.drawable.ecmp_card_blank, null, 3);
}
