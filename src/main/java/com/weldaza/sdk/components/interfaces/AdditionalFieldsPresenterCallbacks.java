/*
 * Callbacks a presenter of additional fields uses to report a submit with a back-press flag, a
 * close, or a back action.
 */
package com.weldaza.sdk.components.interfaces;

import com.weldaza.sdk.ECMPAdditionalField;

public interface AdditionalFieldsPresenterCallbacks {
    void onAdditionalFieldsSubmitPress(ECMPAdditionalField[] additionalFields, boolean backPress);
    void onClosePressed();
    void onBackPressed();
}
