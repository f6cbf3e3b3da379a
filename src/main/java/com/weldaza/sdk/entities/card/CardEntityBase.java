/*
 * Empty supertype, so SaleRequest's card field can hold any card payload class.
 */
package com.weldaza.sdk.entities.card;

public class CardEntityBase {
    public CardEntityBase() {
    }
}
