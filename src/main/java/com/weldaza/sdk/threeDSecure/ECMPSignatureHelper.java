package com.weldaza.sdk.threeDSecure;

import java.util.Map;

/**
 * Implemented by types that expose the parameters to include in a request signature.
 */
public interface ECMPSignatureHelper {

    /**
     * Params for signature.
     *
     * @return Map with parameters
     */
    Map<String, Object> paramsForSignature();
}
