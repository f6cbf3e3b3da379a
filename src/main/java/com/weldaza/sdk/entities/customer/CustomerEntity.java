/*
 * Builds the customer part of a request from a list of additional fields and turns it into a Gson
 * JsonObject. The constructor routes each field by type into a plain property, the nested billing
 * or identify object, or a custom-item map; getJSONObject then serializes the entity, drops ssn
 * and mir when they carry no value, and appends custom items as top-level keys.
 */
package com.weldaza.sdk.entities.customer;

import com.weldaza.sdk.ECMPAdditionalField;
import com.weldaza.sdk.components.EcmpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public final class CustomerEntity {

    /**
     * Shared by the annotations and getJSONObject so the removals target the same keys Gson
     * writes.
     */
    private static final String SSN_KEY = "ssn";
    private static final String MIR_KEY = "mir";

    private String email;
    private String address;
    private String zip;
    private String country;
    private String first_name;
    private String middle_name;
    private String last_name;
    private String birthplace;
    private String city;
    private String day_of_birth;
    private String phone;
    @SerializedName(SSN_KEY)
    private Integer ssn;
    private String state;
    private String account_id;
    private String domain;
    private String language;
    @SerializedName(MIR_KEY)
    private boolean mir = false;
    private boolean save = true;
    private String screen_res;

    /**
     * Set whenever a customer_mir field is processed, even if it parses to false, so an explicit
     * false is still sent while an absent one is dropped.
     */
    private transient boolean wasMir = false;

    /**
     * Transient, so Gson skips it; getJSONObject adds its entries by hand as top-level keys.
     */
    private transient Map<String, String> customItems = new Hashtable<>();
    /**
     * Created eagerly so the constructor's setter calls never meet null.
     */
    private BillingEntity billing = new BillingEntity();
    private IdentifyEntity identify = new IdentifyEntity();

    /**
     * Fields are applied in list order, so a repeated type keeps the later value, and the doku_
     * first-name and email types fill the same properties as their customer_ counterparts. A null
     * list throws NullPointerException, and unlisted types are ignored.
     */
    public CustomerEntity(final List<ECMPAdditionalField> fields) {
        for (final ECMPAdditionalField additionalField : fields) {
            switch (additionalField.getType()) {
                case doku_customer_first_name:
                case customer_first_name: first_name = additionalField.getValue();break;
                case customer_middle_name: middle_name = additionalField.getValue();break;
                case customer_phone: phone = additionalField.getValue();break;
                case customer_email:
                case doku_customer_email: email = additionalField.getValue();break;
                case customer_last_name: last_name = additionalField.getValue();break;
                case customer_day_of_birth: day_of_birth = additionalField.getValue();break;
                case customer_country: country = additionalField.getValue();break;
                case customer_city: city = additionalField.getValue();break;
                case customer_address: address = additionalField.getValue();break;
                case customer_birthplace: birthplace = additionalField.getValue();break;
                case customer_domain: domain = additionalField.getValue();break;
                case customer_zip: zip = additionalField.getValue();break;
                case customer_ssn: ssn = tryToParseSSN(additionalField.getValue());break;
                case customer_state: state = additionalField.getValue();break;
                case customer_account_id: account_id = additionalField.getValue();break;
                case customer_language: language = additionalField.getValue();break;
                case customer_mir: mir = tryToParseMir(additionalField.getValue());wasMir = true;break;
                case customer_save: save = tryToParseSave(additionalField.getValue());break;
                case customer_screen_res: screen_res = additionalField.getValue();break;
                case billing_postal: billing.setPostal(additionalField.getValue());break;
                case billing_region: billing.setRegion(additionalField.getValue());break;
                case billing_country: billing.setCountry(additionalField.getValue());break;
                case billing_city: billing.setCity(additionalField.getValue());break;
                case billing_address: billing.setAddress(additionalField.getValue());break;
                case identify_doc_issue_by: identify.setDoc_issue_by(additionalField.getValue());break;
                case identify_doc_issue_date: identify.setDoc_issue_date(additionalField.getValue());break;
                case identify_doc_number: identify.setDoc_number(additionalField.getValue());break;
                case identify_doc_type: identify.setDoc_type(additionalField.getValue());break;
                // A repeated title overwrites the earlier value, and since Hashtable rejects
                // nulls, a null title or value throws NullPointerException.
                case CUSTOM: customItems.put(additionalField.getRequestTitle(), additionalField.getValue());break;
                default:
                    break;
            }
        }
    }

    /**
     * Boolean.parseBoolean does not throw; it gives true only for "true" in any letter case, so
     * other text or null yields false, not the default true.
     */
    private boolean tryToParseSave(final String save) {
        boolean result = true;
        try {
            result = Boolean.parseBoolean(save);
        } catch (final Exception ex) {
            EcmpUtils.logError(ex.getLocalizedMessage());
        }
        return result;
    }

    private boolean tryToParseMir(final String mir) {
        boolean result = false;
        try {
            result = Boolean.parseBoolean(mir);
        } catch (final Exception ex) {
            EcmpUtils.logError(ex.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Non-numeric or null input makes parseInt throw, which is logged and yields 0; for example
     * "12a" gives 0 and "123" gives 123.
     */
    private int tryToParseSSN(final String ssn) {
        int result = 0;
        try {
            result = Integer.parseInt(ssn);
        } catch (final Exception ex) {
            EcmpUtils.logError(ex.getLocalizedMessage());
        }
        return result;
    }

    /**
     * The tree is built first so the removals and custom additions act on Gson's output; custom
     * keys go in last and replace any built-in key of the same name, so a custom item titled
     * "email" overwrites the email value.
     */
    public static JsonObject getJSONObject(final CustomerEntity entity) {
        JsonObject customer = (JsonObject) new Gson().toJsonTree(entity);
        if (entity.ssn == null || entity.ssn <= 0) customer.remove(SSN_KEY);
        if (!entity.wasMir) customer.remove(MIR_KEY);

        for (final Map.Entry<String, String> item : entity.customItems.entrySet()) {
            customer.addProperty(item.getKey(), item.getValue());
        }

        return customer;
    }
}
