/*
 * Pairs one payment method type with a key-to-text map; getTranslation returns the mapped text, or
 * the key itself when the map has no entry for it.
 */
package com.weldaza.sdk.components.tranlsation;

import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod.TypeMethod;

import java.util.Map;

public class TranslationAPS {
    private TypeMethod type;
    private Map<String, String> translation;

    public TranslationAPS(TypeMethod type, Map<String, String> translation) {
        this.type = type;
        this.translation = translation;
    }

    public TypeMethod getType() {
        return type;
    }

    String getTranslation(String key) {
        return !translation.containsKey(key) ? key : translation.get(key);
    }
}
