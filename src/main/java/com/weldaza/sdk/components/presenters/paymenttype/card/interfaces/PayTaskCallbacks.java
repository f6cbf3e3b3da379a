/*
 * Pay task callbacks: a start notice, then either a BaseResponse or an exception.
 */
package com.weldaza.sdk.components.presenters.paymenttype.card.interfaces;

import com.weldaza.sdk.entities.BaseResponse;

public interface PayTaskCallbacks {
    void onPreExecute();

    void onSuccess(BaseResponse response);

    void onError(Exception e);
}
