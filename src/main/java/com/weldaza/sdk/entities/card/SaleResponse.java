/*
 * Holds a sale response as a status plus a nested request object; the getters reach into the
 * nested general object and substitute fallback values when parts of it are absent.
 */
package com.weldaza.sdk.entities.card;

import com.weldaza.sdk.entities.BaseResponse;
import com.google.gson.annotations.SerializedName;

public final class SaleResponse extends BaseResponse {

    @SerializedName("status")
    private final String status;
    @SerializedName("request")
    private final RequestResponseObject request;

    public SaleResponse(final String status, final RequestResponseObject request) {
        this.status  = status;
        this.request = request;
    }

    public String getStatus() {
        return status;
    }

    public int getProjectid() {
        // Returns -1 when general is null; request itself must not be null, or this throws
        // NullPointerException.
        return request.general != null ? request.general.project_id : -1;
    }

    public String getRequestid() {
        // Falls back to a single space, not an empty string, when request_id is null.
        return request.request_id != null ? request.request_id : " ";
    }

    public String getPaymentid() {
        // Also returns a single space when general is null, but passes a null payment_id through
        // unchanged when general is present.
        return request.general != null ? request.general.payment_id : " ";
    }

    public final class RequestResponseObject {

        @SerializedName("general")
        private final GeneralResponseObject general;

        @SerializedName("request_id")
        private final String request_id;

        public RequestResponseObject(final GeneralResponseObject general, final String request_id) {
            this.general    = general;
            this.request_id = request_id;
        }
    }

    public final class GeneralResponseObject {

        @SerializedName("project_id")
        private final int project_id;

        @SerializedName("payment_id")
        private final String payment_id;

        public GeneralResponseObject(final int projectId, final String paymentId) {
            this.project_id = projectId;
            this.payment_id = paymentId;
        }
    }
}
