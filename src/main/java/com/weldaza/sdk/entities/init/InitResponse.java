/*
 * Carries the server's answer to the initialisation request as Gson reads it. Plain getters return
 * fields as received. getTranslations, getSupportedCardTypes and getSecureLogo give empty results
 * when data is missing. The last two also turn the raw name-to-URL maps into LogoCardType and
 * SecureLogo objects, which fetch their images on demand.
 */
package com.weldaza.sdk.entities.init;

import com.weldaza.sdk.entities.BaseResponse;
import com.weldaza.sdk.entities.status.PaymentEntity;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class InitResponse extends BaseResponse {
    @SerializedName("paymentMethods")
    private final JsonObject paymentMethods;
    @SerializedName("savedAccounts")
    private final List<SavedAccountEntity> savedAccounts;
    @SerializedName("sid")
    private final String sid;
    @SerializedName("payment")
    private final PaymentEntity payment;
    @SerializedName("translations")
    private final HashMap<String, String> translations;
    @SerializedName("cardTypes")
    private final Map<String, String> cardTypes;
    @SerializedName("secureLogos")
    private final Map<String, String> secureLogo;

    public InitResponse(final JsonObject paymentMethods,
                        final List<SavedAccountEntity> savedAccounts,
                        final String sid,
                        final PaymentEntity payment,
                        final Map<String, String> cardTypes,
                        final Map<String, String> secureLogo,
                        final HashMap<String, String> translations) {
        this.paymentMethods = paymentMethods;
        this.savedAccounts = savedAccounts;
        this.sid = sid;
        this.payment = payment;
        this.cardTypes = cardTypes;
        this.secureLogo = secureLogo;
        this.translations = translations;
    }

    public List<SavedAccountEntity> getSavedAccounts() {
        return savedAccounts;
    }

    public PaymentEntity getPayment() {
        return payment;
    }

    public HashMap<String, String> getTranslations() {
        // When the field is absent, each call returns a new empty map that is not stored, so
        // writes to it are lost.
        return translations != null ? translations : new HashMap<String, String>();
    }

    /**
     * Each call builds fresh LogoCardType objects, so bitmaps downloaded by objects from an
     * earlier call are not reused. Entries with a null name or URL are dropped, and a missing map
     * gives an empty array, never null.
     */
    public LogoCardType[] getSupportedCardTypes() {
        List<LogoCardType> list = new ArrayList<>();
        if (cardTypes != null) {
            for (Map.Entry<String, String> entry : cardTypes.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (key != null && value != null) {
                    list.add(new LogoCardType(key, value));
                }
            }
        }
        // A zero-length array lets toArray allocate one of the exact size.
        return list.toArray(new LogoCardType[0]);
    }

    /**
     * Same conversion as getSupportedCardTypes, applied to the secureLogos map, with the same
     * fresh objects on each call.
     */
    public SecureLogo[] getSecureLogo() {
        List<SecureLogo> list = new ArrayList<>();
        if(secureLogo != null) {
            for (Map.Entry<String, String> entry : secureLogo.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (key != null && value != null) {
                    list.add(new SecureLogo(key, value));
                }
            }
        }
        return list.toArray(new SecureLogo[0]);
    }

    public String getSid() {
        return sid;
    }

    public JsonObject getPaymentMethods() {
        return paymentMethods;
    }
}
