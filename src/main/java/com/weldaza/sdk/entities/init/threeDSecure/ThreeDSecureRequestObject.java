/*
 * Holds the parts of a 3-D Secure request (merchant risk, account info, shipping, MPI result and
 * billing region) as Gson fields under snake_case keys, and flattens them into a list of strings
 * for signing. Each part builds its own signature entries. Here every entry from a part is
 * prefixed with that part's JSON key, so each string carries the key path of its value. The same
 * constants name the JSON fields and the prefixes, so changing one changes both.
 */
package com.weldaza.sdk.entities.init.threeDSecure;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ThreeDSecureRequestObject {
  public static final String BILLING_REGION_CODE_CODE = "billing_region_code";
  public static final String PAYMENT_MERCHANT_RISK_CODE = "payment_merchant_risk";
  public static final String CUSTOMER_ACCOUNT_INFO_CODE = "customer_account_info";
  public static final String CUSTOMER_SHIPPING_CODE = "customer_shipping";
  public static final String CUSTOMER_MPI_RESULT_CODE = "customer_mpi_result";

  @SerializedName(PAYMENT_MERCHANT_RISK_CODE)
  private ThreeDSecurePaymentRequest paymentMerchantRisk;
  @SerializedName(CUSTOMER_ACCOUNT_INFO_CODE)
  private ThreeDSecureCustomerAccountRequest customerAccountInfo;
  @SerializedName(CUSTOMER_SHIPPING_CODE)
  private ThreeDSecureShippingRequest customerShipping;
  @SerializedName(CUSTOMER_MPI_RESULT_CODE)
  private ThreeDSecureMpiResultRequest customerMpiResult;
  @SerializedName(BILLING_REGION_CODE_CODE)
  private String billingRegionCode;

  /**
   * Any argument may be null; getParamsForSinagture then skips that part entirely.
   */
  public ThreeDSecureRequestObject(ThreeDSecurePaymentRequest paymentMerchantRisk,
                                   ThreeDSecureCustomerAccountRequest customerAccountInfo,
                                   ThreeDSecureShippingRequest customerShipping,
                                   ThreeDSecureMpiResultRequest customerMpiResult,
                                   String billingRegionCode) {
    this.paymentMerchantRisk = paymentMerchantRisk;
    this.customerAccountInfo = customerAccountInfo;
    this.customerShipping = customerShipping;
    this.customerMpiResult = customerMpiResult;
    this.billingRegionCode = billingRegionCode;
  }

  public ThreeDSecurePaymentRequest getPaymentMerchantRisk() {
    return paymentMerchantRisk;
  }

  public ThreeDSecureCustomerAccountRequest getCustomerAccountInfo() {
    return customerAccountInfo;
  }

  public ThreeDSecureShippingRequest getCustomerShipping() {
    return customerShipping;
  }

  public ThreeDSecureMpiResultRequest getCustomerMpiResult() {
    return customerMpiResult;
  }

  public String getBillingRegionCode() {
    return billingRegionCode;
  }

  /**
   * Builds the list in a fixed order: billing region first, then merchant risk, account info,
   * shipping and MPI result. A null part, or one with no entries, adds nothing, so all-null input
   * gives an empty list. Example: a shipping part with only city Paris yields the single entry
   * customer_shipping:customer:shipping:city:Paris.
   */
  public List<String> getParamsForSinagture() {
    List<String> result = new ArrayList<>();

    // Null and empty region codes are both left out of the signature.
    if (billingRegionCode != null
        && !billingRegionCode.isEmpty()) {
      result.add(BILLING_REGION_CODE_CODE + ":" + billingRegionCode);
    }
    // The emptiness check only guards the loop; a part returning an empty list would add nothing
    // either way.
    if (paymentMerchantRisk != null
        && !paymentMerchantRisk.getParamsForSignature().isEmpty()) {
      for (String param : paymentMerchantRisk.getParamsForSignature()) {
        result.add(PAYMENT_MERCHANT_RISK_CODE + ":" + param);
      }
    }
    if (customerAccountInfo != null
        && !customerAccountInfo.getParamsForSignature().isEmpty()) {
      for (String param : customerAccountInfo.getParamsForSignature()) {
        result.add(CUSTOMER_ACCOUNT_INFO_CODE + ":" + param);
      }
    }
    if (customerShipping != null
        && !customerShipping.getParamsForSignature().isEmpty()) {
      for (String param : customerShipping.getParamsForSignature()) {
        result.add(CUSTOMER_SHIPPING_CODE + ":" + param);
      }
    }
    if (customerMpiResult != null
        && !customerMpiResult.getParamsForSignature().isEmpty()) {
      for (String param : customerMpiResult.getParamsForSignature()) {
        result.add(CUSTOMER_MPI_RESULT_CODE + ":" + param);
      }
    }

    return result;
  }
}
