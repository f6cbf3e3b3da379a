/*
 * Converts an input of type T into a ThreeDSecureRequestObject.
 */
package com.weldaza.sdk.threeDSecure.mapper;

import com.weldaza.sdk.entities.init.threeDSecure.ThreeDSecureRequestObject;

public interface ThreeDSecureObjectMapper<T> {
    ThreeDSecureRequestObject map(T input);
}
