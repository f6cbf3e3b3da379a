package com.weldaza.sdk.entities.init.threeDSecure;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the customer's account fields as {"customer": {"address_match", "home_phone",
 * "work_phone", "account": {...}}}; the signature entries carry the same nesting.
 */
public class ThreeDSecureCustomerAccountRequest {

    private static final String OBJECT_NAME = "customer";

    @SerializedName(OBJECT_NAME)
    private Customer customer;

    public ThreeDSecureCustomerAccountRequest(String addressMatch, String homePhone, String workPhone,
                                              ThreeDSecureAccountRequest account) {
        customer = new Customer(addressMatch, homePhone, workPhone, account);
    }

    protected List<String> getParamsForSignature() {
        List<String> result = new ArrayList<>();
        for (String item : customer.getParamsForSignature()) {
            result.add(OBJECT_NAME + ":" + item);
        }
        return result;
    }

    class Customer {

        static final String ADDRESS_MATCH_CODE = "address_match";
        static final String HOME_PHONE_CODE = "home_phone";
        static final String WORK_PHONE_CODE = "work_phone";

        @SerializedName(ADDRESS_MATCH_CODE)
        private String addressMatch;
        @SerializedName(HOME_PHONE_CODE)
        private String homePhone;
        @SerializedName(WORK_PHONE_CODE)
        private String workPhone;
        @SerializedName(ThreeDSecureAccountRequest.OBJECT_CODE)
        private ThreeDSecureAccountRequest account;

        Customer(String addressMatch, String homePhone, String workPhone, ThreeDSecureAccountRequest account) {
            this.addressMatch = addressMatch;
            this.homePhone = homePhone;
            this.workPhone = workPhone;
            this.account = account;
        }

        List<String> getParamsForSignature() {
            List<String> result = new ArrayList<>();
            if (addressMatch != null && !addressMatch.isEmpty()) {
                result.add(ADDRESS_MATCH_CODE + ":" + addressMatch);
            }
            if (homePhone != null && !homePhone.isEmpty()) {
                result.add(HOME_PHONE_CODE + ":" + homePhone);
            }
            if (workPhone != null && !workPhone.isEmpty()) {
                result.add(WORK_PHONE_CODE + ":" + workPhone);
            }
            if (account != null) {
                result.addAll(account.getParamsForSignature());
            }
            return result;
        }
    }
}
