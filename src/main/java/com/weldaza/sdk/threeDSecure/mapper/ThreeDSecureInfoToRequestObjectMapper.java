/*
 * Turns an ECMPThreeDSecureInfo into the ThreeDSecureRequestObject that carries 3-D Secure data.
 * map starts from two optional branches. Payment info becomes a payment request with a nested gift
 * card. Customer info supplies the billing region code, the shipping and MPI result requests, and
 * a customer account request wrapping any account details. Each private helper converts one input
 * record into its request type and returns null when handed null.
 */
package com.weldaza.sdk.threeDSecure.mapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldaza.sdk.entities.init.threeDSecure.ThreeDSecureAccountRequest;
import com.weldaza.sdk.entities.init.threeDSecure.ThreeDSecureCustomerAccountRequest;
import com.weldaza.sdk.entities.init.threeDSecure.ThreeDSecureGiftCardRequest;
import com.weldaza.sdk.entities.init.threeDSecure.ThreeDSecureMpiResultRequest;
import com.weldaza.sdk.entities.init.threeDSecure.ThreeDSecurePaymentRequest;
import com.weldaza.sdk.entities.init.threeDSecure.ThreeDSecureRequestObject;
import com.weldaza.sdk.entities.init.threeDSecure.ThreeDSecureShippingRequest;
import com.weldaza.sdk.threeDSecure.ECMPThreeDSecureAccountInfo;
import com.weldaza.sdk.threeDSecure.ECMPThreeDSecureCustomerInfo;
import com.weldaza.sdk.threeDSecure.ECMPThreeDSecureGiftCardInfo;
import com.weldaza.sdk.threeDSecure.ECMPThreeDSecureInfo;
import com.weldaza.sdk.threeDSecure.ECMPThreeDSecureMpiResultInfo;
import com.weldaza.sdk.threeDSecure.ECMPThreeDSecurePaymentInfo;
import com.weldaza.sdk.threeDSecure.ECMPThreeDSecureShippingInfo;

public class ThreeDSecureInfoToRequestObjectMapper implements ThreeDSecureObjectMapper<ECMPThreeDSecureInfo> {

    @Override
    public ThreeDSecureRequestObject map(ECMPThreeDSecureInfo input) {
        // A null input yields null rather than an empty request object.
        if (input == null) {
            return null;
        }

        // Every part starts as null and stays null unless its source section is present; the
        // constructor below receives them in payment, customer account, shipping, MPI result,
        // billing region order.
        ThreeDSecureMpiResultRequest mpiResult = null;
        ThreeDSecureShippingRequest shippingInfo = null;
        ThreeDSecureCustomerAccountRequest threeDSecureCustomerAccountRequest = null;
        String billingRegionCode = null;
        ThreeDSecurePaymentRequest threeDSecurePaymentRequest = null;
        if (input.getThreeDSecurePaymentInfo() != null) {
            threeDSecurePaymentRequest = getThreeDSecurePaymentRequest(input.getThreeDSecurePaymentInfo());
        }
        if (input.getThreeDSecureCustomerInfo() != null) {
            // An empty billing region code is treated like a missing one: "" results in null being
            // passed on, while any non-empty value is passed through unchanged.
            if (input.getThreeDSecureCustomerInfo().getBillingRegionCode() != null &&
                    !input.getThreeDSecureCustomerInfo().getBillingRegionCode().isEmpty()) {
                billingRegionCode = input.getThreeDSecureCustomerInfo().getBillingRegionCode();
            }
            if (input.getThreeDSecureCustomerInfo().getShippingInfo() != null) {
                shippingInfo = getThreeDSecureShippingRequest(input.getThreeDSecureCustomerInfo().getShippingInfo());
            }
            if (input.getThreeDSecureCustomerInfo().getMpiResultInfo() != null) {
                mpiResult = getThreeDSecureMpiResultRequest(input.getThreeDSecureCustomerInfo().getMpiResultInfo());
            }
            // Runs whenever customer info exists, so the result carries a customer account entry
            // even when address match, both phones and the account details are all null.
            threeDSecureCustomerAccountRequest = getThreeDSecureAccountRequest(input.getThreeDSecureCustomerInfo());
        }

        // Built even when both payment and customer info are null, in which case every argument is
        // null.
        return new ThreeDSecureRequestObject(threeDSecurePaymentRequest, threeDSecureCustomerAccountRequest,
                shippingInfo, mpiResult, billingRegionCode);
    }

    private ThreeDSecurePaymentRequest getThreeDSecurePaymentRequest(@NonNull ECMPThreeDSecurePaymentInfo info) {
        if (info == null) {
            return null;
        }
        ThreeDSecurePaymentRequest threeDSecurePaymentRequest = null;
        // A payment request is produced only if at least one of the five strings is non-empty;
        // gift card data alone is not enough, so info with only a gift card maps to null. For
        // example, reorder "" with all other strings null gives null. Once the check passes, every
        // field is copied as given, so empty strings next to a non-empty one stay empty.
        if ((info.getPreorderPurchase() != null && !info.getPreorderPurchase().isEmpty()) ||
                (info.getReorder() != null && !info.getReorder().isEmpty()) ||
                (info.getPreorderDate() != null && !info.getPreorderDate().isEmpty()) ||
                (info.getChallengeIndicator() != null && !info.getChallengeIndicator().isEmpty() ||
                (info.getChallengeWindow() != null && !info.getChallengeWindow().isEmpty()))) {

            // A missing gift card yields a null gift-card request inside an otherwise built
            // payment request.
            ThreeDSecureGiftCardRequest giftInfo = getThreeDSecureGifCardRequest(info.getGiftCard());

            threeDSecurePaymentRequest = new ThreeDSecurePaymentRequest(
                    info.getReorder(),
                    info.getPreorderPurchase(),
                    info.getPreorderDate(),
                    info.getChallengeIndicator(),
                    info.getChallengeWindow(),
                    giftInfo
            );

        }

        return threeDSecurePaymentRequest;
    }

    private ThreeDSecureGiftCardRequest getThreeDSecureGifCardRequest(@Nullable ECMPThreeDSecureGiftCardInfo info) {
        if (info == null) {
            return null;
        }
        // Amount, currency and count are copied as given, without checks.
        return new ThreeDSecureGiftCardRequest(info.getAmount(), info.getCurrency(), info.getCount());
    }

    private ThreeDSecureShippingRequest getThreeDSecureShippingRequest(@Nullable ECMPThreeDSecureShippingInfo info) {
        if (info == null) {
            return null;
        }
        // Unlike the payment branch there is no emptiness check, so a shipping info whose fields
        // are all null or empty still produces a request.
        return new ThreeDSecureShippingRequest(
                info.getType(),
                info.getDeliveryTime(),
                info.getDeliveryEmail(),
                info.getAddressUsageIndicator(),
                info.getAddressUsage(),
                info.getCity(), info.getCountry(), info.getAddress(), info.getPostal(),
                info.getRegionCode(), info.getNameIndicator()
        );

    }

    private ThreeDSecureCustomerAccountRequest getThreeDSecureAccountRequest(@Nullable ECMPThreeDSecureCustomerInfo info) {
        if (info == null) {
            return null;
        }
        // Stays null when the customer has no account info; the customer account request is still
        // built around it.
        ThreeDSecureAccountRequest accountRequest = null;
        if (info.getAccountInfo() != null) {
            ECMPThreeDSecureAccountInfo accountInfo = info.getAccountInfo();
            // The seventeen account values are copied unchanged and positionally, so this argument
            // order decides which request field receives each value.
            accountRequest = new ThreeDSecureAccountRequest(
                    accountInfo.getAdditional(),
                    accountInfo.getAgeIndicator(),
                    accountInfo.getDate(),
                    accountInfo.getChangeIndicator(),
                    accountInfo.getChangeDate(),
                    accountInfo.getPassChangeIndicator(),
                    accountInfo.getPassChangeDate(),
                    accountInfo.getPurchaseNumber(),
                    accountInfo.getProvisionAttempts(),
                    accountInfo.getActivityDay(),
                    accountInfo.getActivityYear(),
                    accountInfo.getPaymentAgeIndicator(),
                    accountInfo.getPaymentAge(),
                    accountInfo.getSuspiciousActivity(),
                    accountInfo.getAuthMethod(),
                    accountInfo.getAuthTime(),
                    accountInfo.getAuthData()
            );
        }
        return new ThreeDSecureCustomerAccountRequest(
                info.getAddressMatch(),
                info.getHomePhone(),
                info.getWorkPhone(),
                accountRequest
        );
    }

    private ThreeDSecureMpiResultRequest getThreeDSecureMpiResultRequest(@Nullable ECMPThreeDSecureMpiResultInfo mpiResultInfo) {
        if (mpiResultInfo == null) {
            return null;
        }
        // Copies the three MPI result values unchanged.
        return new ThreeDSecureMpiResultRequest(
                mpiResultInfo.getAcsOperationId(),
                mpiResultInfo.getAuthenticationFlow(),
                mpiResultInfo.getAuthenticationTimestamp()
        );
    }

}
