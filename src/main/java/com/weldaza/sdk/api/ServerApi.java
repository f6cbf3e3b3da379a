/*
 * Declares the gateway calls as a Retrofit interface. Each method sends its body as an HTTP POST
 * and returns a Call that the caller must execute or enqueue before anything is sent. Fixed
 * relative paths resolve against the Retrofit base URL, and the response body is converted into
 * the declared type.
 */
package com.weldaza.sdk.api;

import com.weldaza.sdk.components.tasks.convert.ConvertAmountRequest;
import com.weldaza.sdk.components.tasks.convert.ConvertAmountResponse;
import com.weldaza.sdk.entities.aps.redirect.RedirectResponse;
import com.weldaza.sdk.entities.card.SaleRequest;
import com.weldaza.sdk.entities.card.SaleResponse;
import com.weldaza.sdk.entities.customer.AccountRemoveRequest;
import com.weldaza.sdk.entities.customer.AccountRemoveResponse;
import com.weldaza.sdk.entities.init.InitRequest;
import com.weldaza.sdk.entities.init.InitResponse;
import com.weldaza.sdk.entities.status.StatusRequest;
import com.weldaza.sdk.entities.status.StatusResponse;
import com.weldaza.sdk.service.GPResponse;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Gateway api interface
 */
public interface ServerApi {

    @POST("init")
    Call<InitResponse> init(@Body InitRequest body);

    @POST("status")
    Call<StatusResponse> status(@Body StatusRequest body);

    @POST("card/verify")
    Call<SaleResponse> cardVerify(@Body SaleRequest body);

    @POST("card/auth")
    Call<SaleResponse> cardAuth(@Body SaleRequest body);

    @POST("card/sale")
    Call<SaleResponse> cardSale(@Body SaleRequest body);

    @POST("card/tokenize")
    Call<SaleResponse> cardTokenize(@Body SaleRequest body);

    @POST("card/auth-token")
    Call<SaleResponse> cardAuthToken(@Body SaleRequest body);

    @POST("card/sale-token")
    Call<SaleResponse> cardSaleToken(@Body SaleRequest body);

    @POST("card/auth-saved")
    Call<SaleResponse> cardAuthSaved(@Body SaleRequest body);

    @POST("card/sale-saved")
    Call<SaleResponse> cardSaleSaved(@Body SaleRequest body);

    /**
     * Has no fixed path: the url argument decides the target, and the body is typed Object, so any
     * payload the converter can serialize is accepted. LocalResolver answers paths ending in
     * qiwi/sale or neteller/sale with a redirect.
     */
    @POST
    Call<RedirectResponse> APSSale(@Url String url, @Body Object body);

    /**
     * Also takes its target from a url argument at call time rather than from a fixed path.
     */
    @POST
    Call<GPResponse> saleGooglePay(@Url String url, @Body Object json);

    /**
     * Takes a raw JsonObject body instead of a typed request class.
     */
    @POST("clarification")
    Call<SaleResponse> clarification(@Body JsonObject body);

    @POST("info/convert-currency")
    Call<ConvertAmountResponse> convertCurrency(@Body ConvertAmountRequest body);

    @POST("customer/account-delete")
    Call<AccountRemoveResponse> accountRemove(@Body AccountRemoveRequest body);
}
