/*
 * Holds the gateway's reply to a no-redirect payment request, mapped by Gson through the
 * SerializedName keys: a top-level status plus a nested request object that carries its own status
 * and a general block with project and payment IDs. The getters flatten that nesting so callers
 * never touch the inner classes, and toString from BaseResponse prints the whole tree as pretty
 * JSON.
 */
package com.weldaza.sdk.entities.aps.noredirect;

import com.weldaza.sdk.entities.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class NoRedirectResponse extends BaseResponse {

    public NoRedirectResponse(String status, RequestResponseObject request) {
        this.status = status;
        this.request = request;
    }
    /**
     * Processing status
     *
     */
    @SerializedName("status")
    private final String status;
    /**
     * Additional data for processing   'request'
     */
    @SerializedName("request")
    private final RequestResponseObject request;

    /**
     * Processing status of response
     */
    public String getStatus() {
        return status;
    }

    /**
     * ID of project in payment gateway
     */
    public int getProjectid() {
        // Reads through request and then general, so a response lacking either object throws
        // NullPointerException here; getPaymentid behaves the same way.
        return request.general.project_id;
    }

    /**
     * Returns the status nested inside request, which can differ from the top-level status that
     * getStatus returns.
     */
    public String getGeneralStatus() {
        return request.status;
    }

    /**
     * Payment ID
     */
    public String getPaymentid() {
        return request.general.payment_id;
    }


    public final class RequestResponseObject {
        /**
         * 	General data for processing response
         */
        @SerializedName("general")
        private final GeneralResponseObject general;
        @SerializedName("status")
        private final  String status;


        public RequestResponseObject(GeneralResponseObject general, String status) {
            this.general = general;
            this.status = status;
        }
    }

    public final class GeneralResponseObject {
        /**
         * ID of project in payment gateway
         */
        @SerializedName("project_id")
        private final int project_id;
        /**
         * Payment ID
         */
        @SerializedName("payment_id")
        private final String payment_id;

        public GeneralResponseObject(int project_id, String payment_id) {
            this.project_id = project_id;
            this.payment_id = payment_id;
        }
    }

}
