/*
 * Checked exception that carries the ErrorEntity from a failed API call; its message is the text
 * of that entity's errors, or the default message if reading them throws.
 */
package com.weldaza.sdk.api.resolverkt;

import androidx.annotation.NonNull;

import com.weldaza.sdk.entities.ErrorEntity;

public class EcmpApiException extends Exception {
    private final ErrorEntity error;

    public EcmpApiException(ErrorEntity errorEntity) {
        error = errorEntity;
    }

    public ErrorEntity getError() {
        return error;
    }

    @NonNull
    @Override
    public String getLocalizedMessage() {
        try {
            return error.getErrors().toString();
        } catch (Exception e) {
            return super.getLocalizedMessage();
        }
    }
}
