/*
 * Describes one payment method offered by the server, as Gson reads it. Most getters return fields
 * as received. getShowSaveCard turns the integer wallet flag into a boolean. getBanks and the
 * constructor put empty collections in place of missing ones. getIcons parses the raw icons JSON
 * on demand and falls back to an empty icon entity.
 */
package com.weldaza.sdk.entities.init;

import com.weldaza.sdk.entities.customer.AdditionalFieldEntity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentMethodEntity {
    @SerializedName("name")
    private final String name;

    @SerializedName("code")
    private final String code;

    @SerializedName("type")
    private final String type;

    @SerializedName("subtype_code")
    private final String subtypeCode;

    @SerializedName("payment_method_id")
    private final int paymentMethodId;

    @SerializedName("alias_id")
    private final int aliasId;

    @SerializedName("subtype_id")
    private final int subtypeId;

    /**
     * Integer flag from the server; getShowSaveCard treats only the value 1 as true.
     */
    @SerializedName("wallet_mode_ask")
    private final int showSaveCard;

    @SerializedName("payment_url")
    private final String paymentUrl;

    /**
     * Kept as a raw JsonElement so any JSON shape is accepted. Only objects are parsed later, in
     * getIcons.
     */
    @SerializedName("icons")
    private final JsonElement icons;

    @SerializedName("customer_fields")
    private final AdditionalFieldEntity[] customerFields;

    @SerializedName("card_types")
    private final List<ServerCardType> serverCardTypes;

    @SerializedName("banks")
    private final List<Bank> banks;

    @SerializedName("translations")
    private final Map<String, String> translation;

    public List<ServerCardType> getServerCardTypes() {
        return serverCardTypes;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getSubtypeCode() {
        return subtypeCode;
    }

    public int getPaymentMethodId() {
        return paymentMethodId;
    }

    public int getAliasId() {
        return aliasId;
    }

    public int getSubtypeId() {
        return subtypeId;
    }

    public boolean getShowSaveCard() {
        // For example, 1 gives true, while 0 or 2 give false.
        return showSaveCard == 1;
    }

    public AdditionalFieldEntity[] getCustomerFields() {
        return customerFields;
    }

    public Map<String, String> getTranslation() {
        return translation;
    }

    /**
     * When the field is absent, this returns a new empty list without storing it, so anything
     * added to that list is lost.
     */
    public List<Bank> getBanks() {
        if(banks == null)
            return new ArrayList<>();
        else
            return banks;
    }

    public PaymentMethodIconEntity getIcons() {
        // Arrays, primitives, JSON null and a missing field all skip parsing and go to the
        // fallback.
        if (icons != null && icons.isJsonObject()) {
            try {
                // A new Gson is made on each call and the result is not cached, so every call
                // parses the icons again.
                return new Gson().fromJson(icons.getAsJsonObject(), PaymentMethodIconEntity.class);
            } catch (Exception e) {
                // Any parse failure is printed and then falls through to the same empty-string
                // fallback as a non-object value.
                e.printStackTrace();
            }
        }
        return new PaymentMethodIconEntity("");
    }

    public PaymentMethodEntity(String name, String code, String type, String subtypeCode, int paymentMethodId, int aliasId, int subtypeId, int showSaveCard, String paymentUrl, JsonElement icons, AdditionalFieldEntity[] customerFields, List<ServerCardType> serverCardTypes, List<Bank> banks, Map<String, String> translation) {
        this.name = name;
        this.code = code;
        this.type = type;
        this.subtypeCode = subtypeCode;
        this.paymentMethodId = paymentMethodId;
        this.aliasId = aliasId;
        this.subtypeId = subtypeId;
        this.showSaveCard = showSaveCard;
        this.paymentUrl = paymentUrl;
        this.icons = icons;
        this.customerFields = customerFields;
        this.serverCardTypes = serverCardTypes;
        this.banks = banks;
        // Makes getTranslation never return null for objects built through this constructor. Gson
        // can create instances without running it, because the class has no no-argument
        // constructor.
        if (translation == null)
            this.translation = new HashMap<>();
        else
            this.translation = translation;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }
}
