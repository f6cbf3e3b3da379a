/*
 * Turns the string codes an API sends for an additional payment field into everything needed to
 * show and check that field: its field type, input kind, Android input type, validator, title,
 * hint, error text and request key. Callers pass the API's field name to getType and its input
 * kind to getServerType. They then feed the resulting enums to the other static lookups. The class
 * keeps no state: each call is a pure switch that either builds a new validator or looks up text
 * through TranslationsManager with one of the key constants below. Field types built from an API
 * field name may also be passed with a payment method, which selects method-specific wording for a
 * few customer fields.
 */
package com.weldaza.sdk;

import android.content.Context;
import android.text.InputType;

import androidx.annotation.NonNull;

import com.weldaza.sdk.components.tranlsation.TranslationsManager;
import com.weldaza.sdk.components.validators.ECMPAboveZeroValidator;
import com.weldaza.sdk.components.validators.ECMPAvsPostCodeValidator;
import com.weldaza.sdk.components.validators.ECMPAvsStreetAddressValidator;
import com.weldaza.sdk.components.validators.ECMPBirthdayValidator;
import com.weldaza.sdk.components.validators.ECMPCountryValidator;
import com.weldaza.sdk.components.validators.ECMPDateValidator;
import com.weldaza.sdk.components.validators.ECMPEmailValidator;
import com.weldaza.sdk.components.validators.ECMPFxcmAccountNumberValidator;
import com.weldaza.sdk.components.validators.ECMPMinAgeValidator;
import com.weldaza.sdk.components.validators.ECMPMobilePhoneValidator;
import com.weldaza.sdk.components.validators.ECMPMonthValidator;
import com.weldaza.sdk.components.validators.ECMPNetellerAccountNumberValidator;
import com.weldaza.sdk.components.validators.ECMPNetellerSecurityCodeValidator;
import com.weldaza.sdk.components.validators.ECMPPanValidator;
import com.weldaza.sdk.components.validators.ECMPPostalCodeValidator;
import com.weldaza.sdk.components.validators.ECMPQiwiMobilePhoneValidator;
import com.weldaza.sdk.components.validators.ECMPString100Validator;
import com.weldaza.sdk.components.validators.ECMPString15Validator;
import com.weldaza.sdk.components.validators.ECMPString255Validator;
import com.weldaza.sdk.components.validators.ECMPString30Validator;
import com.weldaza.sdk.components.validators.ECMPString512Validator;
import com.weldaza.sdk.components.validators.ECMPValidatorInterface;
import com.weldaza.sdk.components.validators.ECMPWebMoneyAccountNumberValidator;
import com.weldaza.sdk.components.validators.ECMPYearValidator;
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod.TypeMethod;
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethodHelper;

/**
 * Helper class for calculating field properties from API params
 */
class AdditionalFieldHelper {

    /**
     * Translation keys for generic customer field titles, passed to TranslationsManager.getText in
     * the two-argument getTitle; customer_zip uses the postal key.
     */
    private final static String TITLE_CUSTOMER_FIRST_NAME = "title_customer_first_name";
    private final static String TITLE_CUSTOMER_MIDDLE_NAME = "title_customer_middle_name";
    private final static String TITLE_CUSTOMER_LAST_NAME = "title_customer_last_name";
    private final static String TITLE_CUSTOMER_EMAIL = "title_customer_email";
    private final static String TITLE_CUSTOMER_PHONE = "title_customer_phone";
    private final static String TITLE_CUSTOMER_COUNTRY = "title_customer_country";
    private final static String TITLE_CUSTOMER_STATE = "title_customer_state";
    private final static String TITLE_CUSTOMER_CITY = "title_customer_city";
    private final static String TITLE_CUSTOMER_POSTAL = "title_customer_postal";
    private final static String TITLE_CUSTOMER_BIRTHPLACE = "title_customer_birthplace";
    private final static String TITLE_CUSTOMER_DAY_OF_BIRTH = "title_customer_day_of_birth";
    private final static String TITLE_CUSTOMER_SSN = "title_customer_ssn";
    private final static String TITLE_CUSTOMER_LANGUAGE = "title_customer_language";
    private final static String TITLE_CUSTOMER_ADDRESS = "title_customer_address";

    /**
     * Billing title keys; each billing_* field type maps one-to-one to one of these in getTitle.
     */
    private final static String TITLE_CUSTOMER_BILLING_ADDRESS = "title_billing_address";
    private final static String TITLE_CUSTOMER_BILLING_CITY = "title_billing_city";
    private final static String TITLE_CUSTOMER_BILLING_COUNTRY = "title_billing_country";
    private final static String TITLE_CUSTOMER_BILLING_REGION = "title_billing_region";
    private final static String TITLE_CUSTOMER_BILLING_POSTAL = "title_billing_postal";

    /**
     * Identity-document title keys, used only by getTitle for the four identify_doc_* types.
     */
    private final static String TITLE_CUSTOMER_IDENTIFY_DOC_TYPE = "title_identify_doc_type";
    private final static String TITLE_CUSTOMER_IDENTIFY_DOC_NUMBER = "title_identify_doc_number";
    private final static String TITLE_CUSTOMER_IDENTIFY_DOC_ISSUE_BY = "title_identify_doc_issue_by";
    private final static String TITLE_CUSTOMER_IDENTIFY_DOC_ISSUE_DATE = "title_identify_doc_issue_date";

    /**
     * Keys for method-specific field titles, passed to TranslationsManager.getTextAPS together
     * with the field type. The qiwi and neteller account-number keys share the same text, so the
     * field type given with them is what tells the two lookups apart.
     */
    private static final String TITLE_QIWI_ACCOUNT_NUMBER = "account_number";
    private static final String TITLE_NETELLER_ACCOUNT_NUMBER = "account_number";
    private static final String TITLE_NETELLER_SECURITY_CODE = "security_code";
    private static final String TITLE_DOKU_FIRST_NAME = "customer_first_name";
    private static final String TITLE_DOKU_CUSTOMER_EMAIL = "customer_email";
    private static final String TITLE_WEBMONEY_CLASSIC_ACCOUNT_NUMBER = "wmid";
    private static final String TITLE_WEBMONEY_CLASSIC_ACCOUNT_TYPE = "wm_purse_type";

    /**
     * Hint keys for getHint. The DOKU and APS first-name and email hints share key text, but they
     * are paired with different arguments: the field type for DOKU, the payment method for APS.
     */
    private static final String HINT_APS_CUSTOMER_FIRST_NAME = "customer_first_name_hint";
    private static final String HINT_APS_CUSTOMER_LAST_NAME = "customer_last_name_hint";
    private static final String HINT_APS_CUSTOMER_EMAIL = "customer_email_hint";
    private static final String HINT_APS_CUSTOMER_PHONE = "customer_phone_hint";
    private static final String HINT_DOKU_FIRST_NAME = "customer_first_name_hint";
    private static final String HINT_DOKU_CUSTOMER_EMAIL = "customer_email_hint";
    private static final String HINT_QIWI_ACCOUNT_NUMBER = "account_number_hint";
    private static final String HINT_WEBMONEY_CLASSIC_ACCOUNT_NUMBER = "wmid_placeholder";
    private static final String HINT_WEBMONEY_CLASSIC_ACCOUNT_TYPE = "";

    /**
     * Title keys for customer fields whose wording depends on the payment method, used only by the
     * three-argument getTitle.
     */
    private static final String TITLE_APS_CUSTOMER_FIRST_NAME = "customer_first_name";
    private static final String TITLE_APS_CUSTOMER_LAST_NAME = "customer_last_name";
    private static final String TITLE_APS_CUSTOMER_EMAIL = "customer_email";
    private static final String TITLE_APS_CUSTOMER_PHONE = "customer_phone";
    /**
     * Generic error-message keys, looked up with getText. The neteller ones are the exception:
     * they go through getTextAPS with the neteller wallet method.
     */
    private static final String MESSAGE_INVALID_EMAIL = "message_invalid_email";
    private static final String MESSAGE_INVALID_PHONE = "message_invalid_phone";
    private static final String MESSAGE_INVALID_DATE_OF_BIRTH = "message_invalid_date_of_birth";
    private static final String MESSAGE_INVALID_NETELLER_ACCOUNT_NUMBER = "message_invalid_account_number";
    private static final String MESSAGE_INVALID_NETELLER_SECURITY_CODE = "message_invalid_security_code";
    private static final String MESSAGE_GENERAL_INVALID = "message_general_invalid";
    /**
     * Method-specific error keys, used by getErrorTitle only when the method passes
     * SDKSupportedPaymentMethodHelper.isEGHL.
     */
    private static final String ERROR_APS_CUSTOMER_FIRST_NAME = "customer_first_name_error";
    private static final String ERROR_APS_CUSTOMER_LAST_NAME = "customer_last_name_error";
    private static final String ERROR_APS_CUSTOMER_PHONE = "customer_phone_error";
    private static final String ERROR_APS_CUSTOMER_EMAIL = "customer_email_error";

    /**
     * Returns enum field type based on API params
     *
     * @param input - API string type
     * @return - enum field type
     */
    static ECMPAdditionalFieldEnums.AdditionalFieldType getType(@NonNull String input) {

        // Exact, case-sensitive match on the API field name; a null input would make the String
        // switch throw NullPointerException. For example "zip" gives customer_zip and "country"
        // gives customer_country, and any unlisted name such as "Zip" or "nickname" falls to
        // CUSTOM. No name here produces a neteller or webmoney type.
        switch (input) {
            case "billing_address":
                return ECMPAdditionalFieldEnums.AdditionalFieldType.billing_address;
            case "billing_city":
                return ECMPAdditionalFieldEnums.AdditionalFieldType.billing_city;
            case "billing_region":
                return ECMPAdditionalFieldEnums.AdditionalFieldType.billing_region;
            case "billing_country":
                return ECMPAdditionalFieldEnums.AdditionalFieldType.billing_country;
            case "billing_postal":
                return ECMPAdditionalFieldEnums.AdditionalFieldType.billing_postal;

            // Plain customer names map to customer_* types; "zip" is the one whose API name
            // differs from its enum suffix.
            case "country":
                return ECMPAdditionalFieldEnums.AdditionalFieldType.customer_country;
            case "state":
                return ECMPAdditionalFieldEnums.AdditionalFieldType.customer_state;
            case "city":
                return ECMPAdditionalFieldEnums.AdditionalFieldType.customer_city;
            case "zip":
                return ECMPAdditionalFieldEnums.AdditionalFieldType.customer_zip;
            case "first_name":
                return ECMPAdditionalFieldEnums.AdditionalFieldType.customer_first_name;
            case "middle_name":
                return ECMPAdditionalFieldEnums.AdditionalFieldType.customer_middle_name;
            case "last_name":
                return ECMPAdditionalFieldEnums.AdditionalFieldType.customer_last_name;
            case "phone":
                return ECMPAdditionalFieldEnums.AdditionalFieldType.customer_phone;
            case "email":
                return ECMPAdditionalFieldEnums.AdditionalFieldType.customer_email;
            case "ssn":
                return ECMPAdditionalFieldEnums.AdditionalFieldType.customer_ssn;
            case "birthplace":
                return ECMPAdditionalFieldEnums.AdditionalFieldType.customer_birthplace;
            case "day_of_birth":
                return ECMPAdditionalFieldEnums.AdditionalFieldType.customer_day_of_birth;
            case "language":
                return ECMPAdditionalFieldEnums.AdditionalFieldType.customer_language;
            case "address":
                return ECMPAdditionalFieldEnums.AdditionalFieldType.customer_address;

            // Identity-document names keep the same text in the enum, so the mapping is
            // one-to-one.
            case "identify_doc_type":
                return ECMPAdditionalFieldEnums.AdditionalFieldType.identify_doc_type;
            case "identify_doc_number":
                return ECMPAdditionalFieldEnums.AdditionalFieldType.identify_doc_number;
            case "identify_doc_issue_by":
                return ECMPAdditionalFieldEnums.AdditionalFieldType.identify_doc_issue_by;
            case "identify_doc_issue_date":
                return ECMPAdditionalFieldEnums.AdditionalFieldType.identify_doc_issue_date;

            // These types have no translation key: the two-argument getTitle returns their enum
            // name as literal text instead.
            case "domain":
                return ECMPAdditionalFieldEnums.AdditionalFieldType.customer_domain;
            case "mir":
                return ECMPAdditionalFieldEnums.AdditionalFieldType.customer_mir;
            case "screen_res":
                return ECMPAdditionalFieldEnums.AdditionalFieldType.customer_screen_res;
            case "save":
                return ECMPAdditionalFieldEnums.AdditionalFieldType.customer_save;
            case "account_id":
                return ECMPAdditionalFieldEnums.AdditionalFieldType.customer_account_id;
            // Provider-prefixed names map to the qiwi and doku types, which isAPS reports as true.
            // Their titles and hints are looked up by field type rather than by payment method.
            case "qiwi_account_number":
                return ECMPAdditionalFieldEnums.AdditionalFieldType.qiwi_account_number;
            case "doku_customer_first_name":
                return ECMPAdditionalFieldEnums.AdditionalFieldType.doku_customer_first_name;
            case "doku_customer_email":
                return ECMPAdditionalFieldEnums.AdditionalFieldType.doku_customer_email;
            // CUSTOM catches every unknown name. Its title is the literal "CUSTOM", its request
            // key is "", and it gets the String512 validator.
            default:
                return ECMPAdditionalFieldEnums.AdditionalFieldType.CUSTOM;
        }
    }

    /**
     * Return available field type in EditText view based
     * on API string type
     *
     * @param input - API string type
     * @return - enum field type
     */
    static ECMPAdditionalFieldEnums.ServerType getServerType(@NonNull String input) {

        // Matches the API input kind exactly, with no case folding; a null input throws
        // NullPointerException.
        switch (input){
            case "search":
                return ECMPAdditionalFieldEnums.ServerType.search;
            case "tel":
                return ECMPAdditionalFieldEnums.ServerType.tel;
            case "url":
                return ECMPAdditionalFieldEnums.ServerType.url;
            case "email":
                return ECMPAdditionalFieldEnums.ServerType.email;
            case "password":
                return ECMPAdditionalFieldEnums.ServerType.password;
            case "number":
                return ECMPAdditionalFieldEnums.ServerType.number;
            case "date":
                return ECMPAdditionalFieldEnums.ServerType.date;
            case "file":
                return ECMPAdditionalFieldEnums.ServerType.file;
            case "textarea":
                return ECMPAdditionalFieldEnums.ServerType.textarea;

            // The default label is placed directly before case "text", so both an unknown kind and
            // "text" run the same return. For example "TEL" and "" both give text.
            default:
            case "text":
                return ECMPAdditionalFieldEnums.ServerType.text;
        }
    }

    /**
     * Calculate appropriate EditText view input type
     * @param input - ServerType
     */
    static Integer getInputType(ECMPAdditionalFieldEnums.ServerType input) {

        // A null server type is handled before the switch, because switching on a null enum would
        // throw NullPointerException.
        if(input == null) {
            return InputType.TYPE_NULL;
        }

        // Only three outcomes are possible here: the email-address variation, the datetime class,
        // or TYPE_NULL.
        switch (input){

            case email:
                return InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;

            // Telephone, date and number kinds all share TYPE_CLASS_DATETIME, so they are given
            // the same keyboard class.
            case tel:
            case date:
            case number:
                return InputType.TYPE_CLASS_DATETIME;

            // These kinds and any enum constant added later all return TYPE_NULL; they are listed
            // only to make that choice visible.
            case text:
            case url:
            case file:
            case search:
            case password:
            case textarea:
            default:
                return InputType.TYPE_NULL;
        }
    }

    /**
     * Calculate appropriate EditText view input type
     * @param input - Additional field type
     */
    static Integer getInputType(ECMPAdditionalFieldEnums.AdditionalFieldType input) {

        // Unlike the ServerType overload, this one has no null check, so input must not be null or
        // the switch throws NullPointerException. Customer fields such as customer_email are not
        // listed and fall to TYPE_NULL.
        switch (input) {

            // Webmoney account numbers are the only field type given TYPE_CLASS_NUMBER.
            case webmoney_account_number:
                return InputType.TYPE_CLASS_NUMBER;

            case neteller_account_number:
            case doku_customer_email:
                return InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;

            // The qiwi account number and neteller security code share the datetime class used for
            // tel and number in the other overload.
            case qiwi_account_number:
            case neteller_security_code:
                return InputType.TYPE_CLASS_DATETIME;


            // Every other field type, including customer_phone and CUSTOM, gets TYPE_NULL.
            default:
                return InputType.TYPE_NULL;
        }
    }

    /**
     * Return appropriate validator class based on field type
     * @param input - input field type
     * @return - validator class
     */
    static ECMPValidatorInterface getValidator(@NonNull String input) {

        // Builds a new validator on each call from an API validator name. Matching is
        // case-sensitive, and "pan" is the only lower-case name. For example "MinAge" gives
        // ECMPMinAgeValidator, while "minage" falls to the default.
        switch (input) {
            case "MinAge":
                return new ECMPMinAgeValidator();
            case "pan":
                return new ECMPPanValidator();
            case "StreetAddress":
                return new ECMPAvsStreetAddressValidator();
            case "AvsPostCode":
                return new ECMPAvsPostCodeValidator();

            case "Month":
                return new ECMPMonthValidator();
            case "Year":
                return new ECMPYearValidator();
            case "Date":
                return new ECMPDateValidator();
            case "Email":
                return new ECMPEmailValidator();
            case "MobilePhone":
                return new ECMPMobilePhoneValidator();
            case "Birthday":
                return new ECMPBirthdayValidator();

            case "String100":
                return new ECMPString100Validator();

            case "String15":
                return new ECMPString15Validator();

            case "String30":
                return new ECMPString30Validator();

            case "String255":
                return new ECMPString255Validator();

            case "String512":
                return new ECMPString512Validator();

            case "FxcmAccountNumber":
                return new ECMPFxcmAccountNumberValidator();

            case "Country":
                return new ECMPCountryValidator();

            case "PostalCode":
                return new ECMPPostalCodeValidator();

            case "AboveZero":
                return new ECMPAboveZeroValidator();

            // An unknown validator name gives the same ECMPString512Validator as an explicit
            // "String512", so an unrecognised name still gets a validator.
            default:
                return new ECMPString512Validator();
        }
    }

    /**
     * Return appropriate validator class based on field type
      * @param input - input field type
     * @return - validator class
     */
    static ECMPValidatorInterface getValidator(ECMPAdditionalFieldEnums.AdditionalFieldType input) {

        // Picks a validator from the field type alone. Only the eight listed types get anything
        // other than ECMPString512Validator. customer_first_name is listed but also gets
        // String512, the same as the default.
        switch (input) {
            case customer_first_name:
                return new ECMPString512Validator();
            case customer_email:
            case doku_customer_email:
                return new ECMPEmailValidator();
            case customer_phone:
                return new ECMPMobilePhoneValidator();
            case qiwi_account_number:
                return new ECMPQiwiMobilePhoneValidator();
            case neteller_account_number:
                return new ECMPNetellerAccountNumberValidator();
            case neteller_security_code:
                return new ECMPNetellerSecurityCodeValidator();
            case webmoney_account_number:
                return new ECMPWebMoneyAccountNumberValidator();
            // All other types, including customer_last_name, CUSTOM and the billing fields, use
            // ECMPString512Validator. As a result, getErrorTitle reaches its field-type checks for
            // them rather than a validator-specific message.
            default:
                return new ECMPString512Validator();
        }
    }

    /**
     * Calculate field title based on field type
     * @param context - app context
     * @param input - input field type
     */
    static String getTitle(Context context, ECMPAdditionalFieldEnums.AdditionalFieldType input) {

        // Generic title lookup with no payment method. Three kinds of result are possible:
        // translated text via getText, method-specific text via getTextAPS keyed by the field
        // type, or literal text. input must not be null.
        switch (input) {

            case billing_address:
                return TranslationsManager.getText(TITLE_CUSTOMER_BILLING_ADDRESS, context);
            case billing_city:
                return TranslationsManager.getText(TITLE_CUSTOMER_BILLING_CITY, context);
            case billing_region:
                return TranslationsManager.getText(TITLE_CUSTOMER_BILLING_REGION, context);
            case billing_country:
                return TranslationsManager.getText(TITLE_CUSTOMER_BILLING_COUNTRY, context);
            case billing_postal:
                return TranslationsManager.getText(TITLE_CUSTOMER_BILLING_POSTAL, context);


            case customer_country:
                return TranslationsManager.getText(TITLE_CUSTOMER_COUNTRY, context);
            case customer_phone:
                return TranslationsManager.getText(TITLE_CUSTOMER_PHONE, context);
            case customer_state:
                return TranslationsManager.getText(TITLE_CUSTOMER_STATE, context);
            case customer_city:
                return TranslationsManager.getText(TITLE_CUSTOMER_CITY, context);
            case customer_zip:
                return TranslationsManager.getText(TITLE_CUSTOMER_POSTAL, context);
            case customer_first_name:
                return TranslationsManager.getText(TITLE_CUSTOMER_FIRST_NAME, context);
            case customer_middle_name:
                return TranslationsManager.getText(TITLE_CUSTOMER_MIDDLE_NAME, context);
            case customer_last_name:
                return TranslationsManager.getText(TITLE_CUSTOMER_LAST_NAME, context);
            case customer_email:
                return TranslationsManager.getText(TITLE_CUSTOMER_EMAIL, context);
            case customer_ssn:
                return TranslationsManager.getText(TITLE_CUSTOMER_SSN, context);
            case customer_birthplace:
                return TranslationsManager.getText(TITLE_CUSTOMER_BIRTHPLACE, context);
            case customer_day_of_birth:
                return TranslationsManager.getText(TITLE_CUSTOMER_DAY_OF_BIRTH, context);
            case customer_language:
                return TranslationsManager.getText(TITLE_CUSTOMER_LANGUAGE, context);
            case customer_address:
                return TranslationsManager.getText(TITLE_CUSTOMER_ADDRESS, context);

            case identify_doc_type:
                return TranslationsManager.getText(TITLE_CUSTOMER_IDENTIFY_DOC_TYPE, context);
            case identify_doc_number:
                return TranslationsManager.getText(TITLE_CUSTOMER_IDENTIFY_DOC_NUMBER, context);
            case identify_doc_issue_by:
                return TranslationsManager.getText(TITLE_CUSTOMER_IDENTIFY_DOC_ISSUE_BY, context);
            case identify_doc_issue_date:
                return TranslationsManager.getText(TITLE_CUSTOMER_IDENTIFY_DOC_ISSUE_DATE, context);


            // These types return their own enum name as literal text, with no translation. For
            // example customer_mir returns "customer_mir".
            case customer_domain:
                return "customer_domain";
            case customer_mir:
                return "customer_mir";
            case customer_screen_res:
                return"customer_screen_res";
            case customer_save:
                return "customer_save";
            case customer_account_id:
                return "customer_account_id";
            case CUSTOM:
                return "CUSTOM";

            // Provider fields pass the field type itself to getTextAPS. For example
            // qiwi_account_number and neteller_account_number both use the key "account_number"
            // but with different types.
            case qiwi_account_number:
                return TranslationsManager.getTextAPS(input, TITLE_QIWI_ACCOUNT_NUMBER, context);
            case neteller_account_number:
                return TranslationsManager.getTextAPS(input, TITLE_NETELLER_ACCOUNT_NUMBER, context);
            case neteller_security_code:
                return TranslationsManager.getTextAPS(input, TITLE_NETELLER_SECURITY_CODE, context);
            case doku_customer_first_name:
                return TranslationsManager.getTextAPS(input, TITLE_DOKU_FIRST_NAME, context);
            case doku_customer_email:
                return TranslationsManager.getTextAPS(input, TITLE_DOKU_CUSTOMER_EMAIL, context);
            case webmoney_account_number:
                return TranslationsManager.getTextAPS(input, TITLE_WEBMONEY_CLASSIC_ACCOUNT_NUMBER, context);
            case webmoney_account_type:
                return TranslationsManager.getTextAPS(input, TITLE_WEBMONEY_CLASSIC_ACCOUNT_TYPE, context);

            // Any field type not listed here gets an empty title.
            default:
                return "";
        }
    }

    /**
     * Calculate field title based on
     * specific field type and appropriate payment method
     *
     * @param context - app context
     * @param input   - input field type
     * @param method  - payment method
     * @return - field title
     */
    static String getTitle(Context context, ECMPAdditionalFieldEnums.AdditionalFieldType input, TypeMethod method) {

        // Only the four customer name, email and phone types can get method-specific titles. Each
        // one checks the method first and otherwise breaks out of the switch. Every other type
        // goes straight to the two-argument overload through default.
        switch (input) {

            // First and last names also accept ALIPAY, while email and phone accept only EGHL
            // methods. For example customer_email with ALIPAY breaks out and gets the generic
            // TITLE_CUSTOMER_EMAIL text.
            case customer_first_name:
                if (SDKSupportedPaymentMethodHelper.isEGHL(method) || method == TypeMethod.ALIPAY) {
                    return TranslationsManager.getTextAPS(method, TITLE_APS_CUSTOMER_FIRST_NAME, context);
                }
                // When the method does not qualify, break leads to the generic customer title at
                // the end.
                break;
            case customer_email:
                if (SDKSupportedPaymentMethodHelper.isEGHL(method)) {
                    return TranslationsManager.getTextAPS(method, TITLE_APS_CUSTOMER_EMAIL, context);
                }
                break;
            case customer_phone:
                if (SDKSupportedPaymentMethodHelper.isEGHL(method)) {
                    return TranslationsManager.getTextAPS(method, TITLE_APS_CUSTOMER_PHONE, context);
                }
                break;
            case customer_last_name:
                if (SDKSupportedPaymentMethodHelper.isEGHL(method) || method == TypeMethod.ALIPAY) {
                    return TranslationsManager.getTextAPS(method, TITLE_APS_CUSTOMER_LAST_NAME, context);
                }
                break;

            // Non-customer types ignore the method entirely, so this gives the same result as
            // calling getTitle(context, input).
            default:
                return getTitle(context, input);
        }

        // This is reached only from a break above, so a qualifying field type paired with a
        // non-qualifying method gets the generic customer title.
        return getTitle(context, input);
    }

    /**
     * Return error message based on field type
     * @param context - app context
     * @param validator - validator class
     * @param input - field type
     * @param method - payment method
     * @return - error message
     */
    static String getErrorTitle(Context context, Object validator, ECMPAdditionalFieldEnums.AdditionalFieldType input, TypeMethod method) {

        // The checks run in a fixed order, so the first match wins. Validator-class checks come
        // before field-type checks. For example, if an ECMPEmailValidator is paired with
        // customer_first_name, it returns the email message and never reaches the first-name check
        // further down.
        if (validator instanceof ECMPEmailValidator) {

            // Only customer_email with an EGHL method gets the method text. doku_customer_email
            // shares the email validator but always receives the generic invalid-email message.
            if (input == ECMPAdditionalFieldEnums.AdditionalFieldType.customer_email
                && SDKSupportedPaymentMethodHelper.isEGHL(method)) {

                return TranslationsManager.getTextAPS(method, ERROR_APS_CUSTOMER_EMAIL, context);
            }

            return TranslationsManager.getText(MESSAGE_INVALID_EMAIL, context);
        }

        // Mirrors the email branch: only customer_phone with an EGHL method gets method-specific
        // wording; other phone fields get MESSAGE_INVALID_PHONE.
        if (validator instanceof ECMPMobilePhoneValidator) {

            if (input == ECMPAdditionalFieldEnums.AdditionalFieldType.customer_phone
                && SDKSupportedPaymentMethodHelper.isEGHL(method)) {
                return TranslationsManager.getTextAPS(method, ERROR_APS_CUSTOMER_PHONE, context);
            }

            return TranslationsManager.getText(MESSAGE_INVALID_PHONE, context);
        }
        // The birthday message depends only on the validator class; the field type and method are
        // not consulted.
        if (validator instanceof ECMPBirthdayValidator) {

            return TranslationsManager.getText(MESSAGE_INVALID_DATE_OF_BIRTH, context);
        }
        // The neteller messages are always looked up under NETELLER_WALLET, whatever method the
        // caller passed.
        if (validator instanceof ECMPNetellerAccountNumberValidator) {
            return TranslationsManager.getTextAPS(TypeMethod.NETELLER_WALLET, MESSAGE_INVALID_NETELLER_ACCOUNT_NUMBER, context);
        }

        if (validator instanceof ECMPNetellerSecurityCodeValidator) {
            return TranslationsManager.getTextAPS(TypeMethod.NETELLER_WALLET, MESSAGE_INVALID_NETELLER_SECURITY_CODE, context);
        }


        // Reached only when no validator class above matched. For example customer_first_name with
        // its default String512 validator and an EGHL method gets ERROR_APS_CUSTOMER_FIRST_NAME.
        if (input == ECMPAdditionalFieldEnums.AdditionalFieldType.customer_first_name
            && SDKSupportedPaymentMethodHelper.isEGHL(method)) {
            return TranslationsManager.getTextAPS(method, ERROR_APS_CUSTOMER_FIRST_NAME, context);
        }

        if (input == ECMPAdditionalFieldEnums.AdditionalFieldType.customer_last_name
            && SDKSupportedPaymentMethodHelper.isEGHL(method)) {
            return TranslationsManager.getTextAPS(method, ERROR_APS_CUSTOMER_LAST_NAME, context);
        }

        // Any remaining combination, such as customer_first_name with ALIPAY or a CUSTOM field,
        // gets the generic invalid-field message.
        return TranslationsManager.getText(MESSAGE_GENERAL_INVALID, context);
    }

    /**
     *  Return additional field name based on field type
     *  to use as key in additional fields map
     * @param input - field type
     * @return - request key, or empty string if none
     */
    static String getRequestTitle(ECMPAdditionalFieldEnums.AdditionalFieldType input) {

        // Request key under which the field's value is placed in the additional-fields map. AVS
        // fields use dotted keys, for example customer_zip gives "avs_data.avs_post_code". input
        // must not be null.
        switch (input) {
            case customer_zip:
                return "avs_data.avs_post_code";
            case customer_address:
                return "avs_data.avs_street_address";
            case neteller_account_number:
                return "neteller_account_number";

            case neteller_security_code:
                return "neteller_security_code";

            // Every other type, including customer_email and CUSTOM, returns "".
            default:
                return "";
        }
    }

    /**
     * Returns true only for the five qiwi, doku and webmoney types. These are the same types whose
     * titles and hints are looked up with the field type rather than the payment method. A null
     * input throws NullPointerException in the switch.
     */
    static boolean isAPS(ECMPAdditionalFieldEnums.AdditionalFieldType input) {

        switch (input) {
            case doku_customer_email:
            case qiwi_account_number:
            case webmoney_account_number:
            case doku_customer_first_name:
            case webmoney_account_type:
                return true;

            default:
                return false;
        }
    }

    /**
     * Hint text for a field. It follows the same method checks as the three-argument getTitle for
     * the four customer types: EGHL or ALIPAY for names, EGHL only for email and phone. Provider
     * types are looked up by field type, and everything else gets "".
     */
    static String getHint(Context context, ECMPAdditionalFieldEnums.AdditionalFieldType input, TypeMethod method) {

        // Unlike getTitle, a customer type whose method does not qualify does not fall back to a
        // generic translation. Its break leads to the empty hint at the end. For example
        // customer_phone with ALIPAY returns "".
        switch (input) {

            case customer_first_name:
                if (SDKSupportedPaymentMethodHelper.isEGHL(method) || method == TypeMethod.ALIPAY) {
                    return TranslationsManager.getTextAPS(method, HINT_APS_CUSTOMER_FIRST_NAME, context);
                }
                break;
            case customer_last_name:
                if (SDKSupportedPaymentMethodHelper.isEGHL(method) || method == TypeMethod.ALIPAY) {
                    return TranslationsManager.getTextAPS(method, HINT_APS_CUSTOMER_LAST_NAME, context);
                }
                break;
            case customer_email:
                if (SDKSupportedPaymentMethodHelper.isEGHL(method)) {
                    return TranslationsManager.getTextAPS(method, HINT_APS_CUSTOMER_EMAIL, context);
                }
                break;
            case customer_phone:
                if (SDKSupportedPaymentMethodHelper.isEGHL(method)) {
                    return TranslationsManager.getTextAPS(method, HINT_APS_CUSTOMER_PHONE, context);
                }
                break;
            // Provider hints ignore the method argument and pass the field type to getTextAPS.
            // This mirrors how getTitle looks up the same types.
            case doku_customer_first_name:
                return TranslationsManager.getTextAPS(input, HINT_DOKU_FIRST_NAME, context);
            case doku_customer_email:
                return TranslationsManager.getTextAPS(input, HINT_DOKU_CUSTOMER_EMAIL, context);
            case qiwi_account_number:
                return TranslationsManager.getTextAPS(input, HINT_QIWI_ACCOUNT_NUMBER, context);
            case webmoney_account_number:
                return TranslationsManager.getTextAPS(input, HINT_WEBMONEY_CLASSIC_ACCOUNT_NUMBER, context);
            case webmoney_account_type:
                return TranslationsManager.getTextAPS(input, HINT_WEBMONEY_CLASSIC_ACCOUNT_TYPE, context);
            // Types with no hint of their own, such as the billing fields and CUSTOM, fall through
            // to the empty hint below.
            default:
                break;
        }

        // Shared result for every non-returning case in the switch: the customer fields that broke
        // out and all unlisted types.
        return "";
    }

}
