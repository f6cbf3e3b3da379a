package com.weldaza.sdk;

/**
 * Holder of the additional field enums. Constant names are the ones the server and the field
 * helpers use, so they stay lower case.
 */
public class ECMPAdditionalFieldEnums {

    public enum AdditionalFieldType {
        billing_address,
        billing_city,
        billing_region,
        billing_country,
        billing_postal,
        customer_country,
        customer_state,
        customer_city,
        customer_zip,
        customer_first_name,
        customer_middle_name,
        customer_last_name,
        customer_phone,
        customer_email,
        customer_ssn,
        customer_birthplace,
        customer_day_of_birth,
        customer_language,
        customer_address,
        customer_domain,
        customer_mir,
        customer_screen_res,
        customer_save,
        customer_account_id,
        identify_doc_type,
        identify_doc_number,
        identify_doc_issue_by,
        identify_doc_issue_date,
        qiwi_account_number,
        neteller_account_number,
        neteller_security_code,
        doku_customer_first_name,
        doku_customer_email,
        webmoney_account_number,
        webmoney_account_type,
        CUSTOM
    }

    /**
     * Input types the server names for a field.
     */
    public enum ServerType {
        text,
        search,
        tel,
        url,
        email,
        password,
        number,
        date,
        file,
        textarea
    }
}
