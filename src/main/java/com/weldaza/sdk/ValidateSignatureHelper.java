/*
 * Prepares the payment method list returned by the server before it is used. One pass rebuilds
 * each APS method's field list from locally defined fields plus the server's extra fields. Another
 * pass copies values the app supplied in its payment info into matching server fields. A value is
 * accepted only if it passes that field's validator or, when there is no validator, is non-empty.
 */
package com.weldaza.sdk;

import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethod;
import com.weldaza.sdk.entities.paymentmethod.SDKSupportedPaymentMethodHelper;

import java.util.ArrayList;
import java.util.List;

class ValidateSignatureHelper {

    /**
     * Setup additional fields for APS.
     *
     * @param paymentMethods List of {@link SDKSupportedPaymentMethod}
     */
    static List<SDKSupportedPaymentMethod> setupAdditionalFieldsForAPS(List<SDKSupportedPaymentMethod> paymentMethods) {

        // Only APS methods are rewritten. The list is changed in place and the same list object is
        // returned.
        for (SDKSupportedPaymentMethod supportedPaymentMethod : paymentMethods) {
            SDKSupportedPaymentMethod.TypeMethod method = supportedPaymentMethod.getMethod();
            if (SDKSupportedPaymentMethodHelper.isAPS(method)) {
                List<ECMPAdditionalField> additionalFields = SDKSupportedPaymentMethodHelper.getECMPFieldAPSForPaymentMethod(method);

                // Local APS fields come first. A server field is appended unless a local field has
                // the same type and the server field is not hidden. Hidden server fields are
                // therefore always appended, even when a local field shares their type.
                List<ECMPAdditionalField> additionalParamsFields = new ArrayList<>(additionalFields);
                for (ECMPAdditionalField fieldFromServer : supportedPaymentMethod.getPaymentMethod().getFields()) {
                    boolean isNeedAddField = true;

                    for (ECMPAdditionalField field : additionalFields) {
                        if (fieldFromServer.getType().equals(field.getType()) && !fieldFromServer.isHidden()) {
                            isNeedAddField = false;
                            break;
                        }
                    }

                    if (isNeedAddField) {
                        additionalParamsFields.add(fieldFromServer);
                    }
                }
                supportedPaymentMethod.getPaymentMethod().setFields(additionalParamsFields);
            }
        }
        return paymentMethods;
    }

    /**
     * This method allows us to merge additional fields
     * received from the server with local fields if such fields exist.
     *
     * @param serverMethods List of {@link SDKSupportedPaymentMethod} received from server,
     *                      has additional fields contained local params & received from server
     * @param paymentData   {@link ECMPPaymentInfo} contains list of local additional fields
     * @return List of payment methods with additional fields,
     * where has merged local additional fields and additional fields received from server.
     */
    static List<SDKSupportedPaymentMethod> mergeServerFieldWithLocal(List<SDKSupportedPaymentMethod> serverMethods, ECMPPaymentInfo paymentData) {
        for (SDKSupportedPaymentMethod method : serverMethods) {
            setupDataAdditionalFields(method, paymentData);
        }
        return serverMethods;
    }

    private static void setupDataAdditionalFields(SDKSupportedPaymentMethod supportedPaymentMethod, ECMPPaymentInfo paymentData) {
        List<ECMPAdditionalField> additionalFieldsFromServer = supportedPaymentMethod.getPaymentMethod().getFields();
        List<ECMPAdditionalField> additionalFieldsFromApp = java.util.Arrays.asList(paymentData.getECMPAdditionalFields());

        // Every server field is checked against every app field of the same type. If several app
        // fields match and are valid, the last one's value is kept.
        for (ECMPAdditionalField field : additionalFieldsFromServer) {
            for (ECMPAdditionalField fieldFromApp : additionalFieldsFromApp) {
                if (field.getType() == fieldFromApp.getType()) {
                    setupValueForServerField(field, fieldFromApp);
                }
            }
        }
    }

    private static void setupValueForServerField(ECMPAdditionalField fieldFromServer, ECMPAdditionalField fieldFromApp) {
        // CUSTOM fields match only when their custom names are also equal.
        if (fieldFromServer.getType() == ECMPAdditionalFieldEnums.AdditionalFieldType.CUSTOM) {
            if (fieldFromServer.getCustomName().equals(fieldFromApp.getCustomName())
                    && isValidValueForField(fieldFromServer, fieldFromApp.getValue())) {
                fieldFromServer.setValue(fieldFromApp.getValue());
            }
        } else if (isValidValueForField(fieldFromServer, fieldFromApp.getValue())) {
            fieldFromServer.setValue(fieldFromApp.getValue());
        }
    }

    /**
     * With no validator, null and "" are rejected. For example, an app field with value "" leaves
     * the server field's value untouched.
     */
    private static boolean isValidValueForField(ECMPAdditionalField fieldFromServer, String value) {
        if (fieldFromServer.validator != null) {
            return fieldFromServer.validator.isValid(value);
        } else {
            return value != null && !value.isEmpty();
        }
    }
}
