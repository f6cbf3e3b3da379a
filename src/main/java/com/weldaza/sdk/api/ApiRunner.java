/*
 * Runs a Retrofit call synchronously on the calling thread and turns the outcome into either the
 * parsed body or a thrown EcmpApiException.
 */
package com.weldaza.sdk.api;

import com.weldaza.sdk.api.resolverkt.EcmpApiException;
import com.weldaza.sdk.components.EcmpUtils;
import com.weldaza.sdk.entities.ErrorEntity;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

@SuppressWarnings("WeakerAccess")
public class ApiRunner<T> {
    private static final boolean LOCAL_TESTING = false;

    private final Call<T> call;
    private final Gson gson;

    public ApiRunner(Call<T> call, Gson gson) {
        this.call = call;
        this.gson = gson;
    }

    public T execute() throws Exception {
        Response<T> response = call.execute();
        EcmpApiException ecmpException = null;
        // A successful response may still have a null body, which is logged as an empty string and
        // returned as null.
        if (response.isSuccessful()) {
            EcmpUtils.logIn(response.body() != null ? response.body().toString() : "");
            return response.body();
        } else {
            ResponseBody errorBody = response.errorBody();
            String errorJson;
            if (errorBody != null) {
                // The error body can be read only once. If it is not valid ErrorEntity JSON, its
                // raw text becomes the exception's first value. With no body at all, an empty
                // ErrorEntity is used.
                errorJson = errorBody.string();
                try {
                    ErrorEntity errorEntity = gson.fromJson(errorJson, ErrorEntity.class);
                    ecmpException = new EcmpApiException(errorEntity);
                } catch (Exception e) {
                    ecmpException = new EcmpApiException(new ErrorEntity(errorJson, null, null));
                }
            }
            if (ecmpException == null) {
                ecmpException = new EcmpApiException(new ErrorEntity(null, null, null));
            }
            EcmpUtils.logError(ecmpException.getLocalizedMessage());
            throw ecmpException;
        }
    }
}
