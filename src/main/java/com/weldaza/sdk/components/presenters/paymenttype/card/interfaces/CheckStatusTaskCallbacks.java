/*
 * Callbacks for a status check: a start notice, then a StatusResponse or an exception, plus
 * requests to show a page or a loading screen.
 */
package com.weldaza.sdk.components.presenters.paymenttype.card.interfaces;

import com.weldaza.sdk.entities.status.Method;
import com.weldaza.sdk.entities.status.StatusResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public interface CheckStatusTaskCallbacks {
    void onPreExecute();

    void onSuccess(StatusResponse statusResponse);

    void onError(Exception e);

    void showPage(String showPagePostParams, JsonObject showPageGetParams, Method showPageMethod);

    /**
     * Same as the overload above, except that the GET parameters arrive as a JSON array.
     */
    void showPage(String showPagePostParams, JsonArray showPageGetParams, Method showPageMethod);

    void showLoadingScreen(String showLoadingScreen);
}
