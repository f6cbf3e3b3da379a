package com.weldaza.sdk.entities.aps.redirect;

import com.weldaza.sdk.entities.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class RedirectResponse extends BaseResponse {

    public RedirectResponse(String status, RequestResponseObject request) {
        this.status = status;
        this.request = request;
    }
    /**
     * Processing status "redirect"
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
     * Status "redirect" of response
     */
    public String getStatus() {
        return status;
    }

    /**
     * ID of project in payment gateway
     */
    public int getProjectid() {
        // Throws NullPointerException when request or general is missing from the response.
        return request.general.project_id;
    }

    /**
     * URL address of customers web page
     */
    public String getReturnUrl() {
        // Comes from the return_url key of the nested request object and is null if the key is
        // missing.
        return request.returnUrl;
    }

    /**
     * Payment ID
     */
    public String getPaymentid() {
        // Needs both request and general present, like getProjectid.
        return request.general.payment_id;
    }


    public final class RequestResponseObject {
        /**
         * 	General data for processing response
         */
        @SerializedName("general")
        private final GeneralResponseObject general;
        /**
         * The JSON key is return_url, while the Java field is named returnUrl.
         */
        @SerializedName("return_url")
        private final  String returnUrl;


        public RequestResponseObject(GeneralResponseObject general, String returnUrl) {
            this.general = general;
            this.returnUrl = returnUrl;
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
