package com.weldaza.sdk.components.presenters.paymenttype.card;

import com.weldaza.sdk.entities.paymentmethod.CardType;

/**
 * Logo and CVV length of the scheme a card number belongs to; an unknown number gets the blank
 * card and a 3-digit CVV.
 */
public class CardFieldParamsLogo {

    public final int iconExtra;
    public final int cvvLength;

    private CardFieldParamsLogo(int iconExtra, int cvvLength) {
        this.iconExtra = iconExtra;
        this.cvvLength = cvvLength;
    }

    /**
     * light picks the light variant of the logo where the scheme has one.
     */
    public static CardFieldParamsLogo getByNumber(String number, boolean light) {
        String title = CardFieldParams.getByNumber(number, false).message;
        CardType type = CardType.DEFAULT;
        for (CardType cardType : CardType.values()) {
            if (cardType.getTitle().equals(title)) {
                type = cardType;
                break;
            }
        }
        Integer logo = light && type.getLogoLight() != null ? type.getLogoLight() : type.getLogo();
        if (logo == null) {
            logo = CardType.DEFAULT.getLogo();
        }
        return new CardFieldParamsLogo(logo, type.getCvvLength());
    }
}
