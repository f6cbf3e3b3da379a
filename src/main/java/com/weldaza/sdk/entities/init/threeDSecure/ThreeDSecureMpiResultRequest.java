package com.weldaza.sdk.entities.init.threeDSecure;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the previous authentication result as {"customer": {"mpi_result": {...}}}; the signature
 * entries carry the same nesting, e.g. "customer:mpi_result:acs_operation_id:<id>".
 */
public class ThreeDSecureMpiResultRequest {

    private static final String OBJECT_NAME = "customer";
    private static final String MPI_RESULT_CODE = "mpi_result";

    @SerializedName(OBJECT_NAME)
    private Customer customer;

    public ThreeDSecureMpiResultRequest(String acsOperationId, String authenticationFlow, String authenticationTimestamp) {
        customer = new Customer(new MpiResult(acsOperationId, authenticationFlow, authenticationTimestamp));
    }

    protected List<String> getParamsForSignature() {
        List<String> result = new ArrayList<>();
        MpiResult mpiResult = customer.mpiResult;
        add(result, "acs_operation_id", mpiResult.acsOperationId);
        add(result, "authentication_flow", mpiResult.authenticationFlow);
        add(result, "authentication_timestamp", mpiResult.authenticationTimestamp);
        return result;
    }

    private void add(List<String> result, String key, String value) {
        if (value != null && !value.isEmpty()) {
            result.add(OBJECT_NAME + ":" + MPI_RESULT_CODE + ":" + key + ":" + value);
        }
    }

    class Customer {
        @SerializedName(MPI_RESULT_CODE)
        private MpiResult mpiResult;

        Customer(MpiResult mpiResult) {
            this.mpiResult = mpiResult;
        }
    }

    class MpiResult {
        @SerializedName("acs_operation_id")
        private String acsOperationId;
        @SerializedName("authentication_flow")
        private String authenticationFlow;
        @SerializedName("authentication_timestamp")
        private String authenticationTimestamp;

        MpiResult(String acsOperationId, String authenticationFlow, String authenticationTimestamp) {
            this.acsOperationId = acsOperationId;
            this.authenticationFlow = authenticationFlow;
            this.authenticationTimestamp = authenticationTimestamp;
        }
    }
}
