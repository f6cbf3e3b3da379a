/*
 * Builds the Retrofit client behind ServerApi and the Gson instance it uses, and keeps one shared
 * copy in a static field. Gson gets custom serializers for recurring info and customer entities,
 * which delegate to those classes' own getJSONObject. It also gets a custom deserializer for
 * status responses that unpacks redirect info. Every request passes through an interceptor that
 * adds device, locale, location and app headers. onClear drops the shared copy, so the next getApi
 * call builds a new one.
 */
package com.weldaza.sdk.api;

import com.weldaza.sdk.ECMPRecurrentInfo;
import com.weldaza.sdk.entities.customer.CustomerEntity;
import com.weldaza.sdk.entities.status.PaymentEntity;
import com.weldaza.sdk.entities.status.RedirectInfo;
import com.weldaza.sdk.entities.status.StatusResponse;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiModule {

    private static ApiModule apiModule;
    Gson gson;
    ServerApi serverApi;

    public ApiModule(String apiUrl) {
        // Dates are read and written with the given pattern. The exclusion strategy set here skips
        // no field and no class.
        this.gson = new GsonBuilder()
                .setExclusionStrategies(new ExcludeStrategy())
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<>())
                .registerTypeAdapter(ECMPRecurrentInfo.class, new SerializerForRecurringInfo())
                .registerTypeAdapter(CustomerEntity.class, new SerializerForCustomer())
                .registerTypeAdapter(StatusResponse.class, new DeserializerStatus())
                .create();

        // Connect, read and write each time out after 60 seconds, so a stalled call fails within a
        // minute per phase.
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new RequestInterceptor());

        // enableTls12OnPreLollipop returns the builder it is given, so the client is built from
        // these settings unchanged.
        OkHttpClient httpClient = enableTls12OnPreLollipop(okHttpClientBuilder).build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(apiUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient)
                .build();

        serverApi = retrofit.create(ServerApi.class);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. Once created, that
     * instance is returned for any baseUrl passed later, until onClear resets it.
     */
    public static synchronized ApiModule getApi(String baseUrl) {
        if (apiModule == null) {
            apiModule = new ApiModule(baseUrl);
        }
        return apiModule;
    }

    public ServerApi getServerApi() {
        return serverApi;
    }

    public Gson getGson() {
        return gson;
    }

    static class ExcludeStrategy implements ExclusionStrategy {

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return false;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }

    class SerializerForCustomer implements JsonSerializer<CustomerEntity> {

        @Override
        public JsonElement serialize(CustomerEntity src, Type typeOfSrc, JsonSerializationContext context) {
            return CustomerEntity.getJSONObject(src);
        }
    }

    class SerializerForRecurringInfo implements JsonSerializer<ECMPRecurrentInfo> {

        @Override
        public JsonElement serialize(ECMPRecurrentInfo src, Type typeOfSrc, JsonSerializationContext context) {
            return ECMPRecurrentInfo.getJSONObject(src);
        }
    }


    class DeserializerStatus implements JsonDeserializer<StatusResponse> {

        @Override
        public StatusResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {

            // A missing status or payment member makes the calls below throw. Payment is parsed
            // with a plain Gson, so the adapters registered above do not apply to it.
            JsonObject jsonObject = json.getAsJsonObject();
            String status = jsonObject.get("status").getAsString();

            PaymentEntity payment = new Gson().fromJson(jsonObject.get("payment"), PaymentEntity.class);
            if (jsonObject.get("payment").getAsJsonObject().has("redirect_info")) {
                JsonElement redirectInfo = jsonObject.get("payment").getAsJsonObject().get("redirect_info");
                // An absent or JSON null redirect_info leaves the payment as parsed.
                if (redirectInfo != null && !redirectInfo.isJsonNull()) {
                    try {
                        RedirectInfo redirectInfoObject = new Gson().fromJson(redirectInfo.getAsJsonObject(), RedirectInfo.class);
                        payment.setRedirectInfoObject(redirectInfoObject);
                        // body is kept as an array or as an object depending on its JSON shape.
                        // Any other shape, such as a string, is left unset.
                        if (redirectInfo.getAsJsonObject().has("body") && redirectInfo.getAsJsonObject().get("body").isJsonArray()) {
                            redirectInfoObject.setBodyArray(new Gson().fromJson(redirectInfo.getAsJsonObject().get("body"), JsonArray.class));
                        } else if (redirectInfo.getAsJsonObject().has("body") && redirectInfo.getAsJsonObject().get("body").isJsonObject()) {
                            redirectInfoObject.setBodyObj(new Gson().fromJson(redirectInfo.getAsJsonObject().get("body"), JsonObject.class));
                        }
                    } catch (Exception e) {
                        // Reached when redirect_info is not an object, for example a URL string:
                        // getAsJsonObject throws, and its text form is stored instead.
                        payment.setRedirectInfo(redirectInfo.getAsString());
                    }
                }
            }
            return new StatusResponse(status, payment);
        }
    }

    public class RequestInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            Request.Builder requestBuilder = original.newBuilder();
            try {
                String userAgentHeader = UserAgentDataComposer.composeUserAgentData();
                String screenResHeader = UserAgentDataComposer.composeScreenResolutionData();
                String languageHeader  = UserAgentDataComposer.composeLanguageData();
                String latitudeHeader  = UserAgentDataComposer.composeLatData();
                String longitudeHeader = UserAgentDataComposer.composeLonData();
                String appDataHeader = UserAgentDataComposer.composeAppData();

              // If composing or adding any header throws, the request goes out unchanged with none
              // of the six headers, rather than failing.
              requestBuilder.addHeader("X-User-Agent", userAgentHeader)
                        .addHeader("X-Screen-Res", screenResHeader)
                        .addHeader("X-Language", languageHeader)
                        .addHeader("X-Longitude", longitudeHeader)
                        .addHeader("X-Latitude", latitudeHeader)
                        .addHeader("X-App-Data",appDataHeader);
            } catch (Exception e) {
                e.printStackTrace();
                return chain.proceed(original);
            }

            Request request = requestBuilder.build();
            return chain.proceed(request);
        }
    }

    /**
     * Clears the static instance, so the next getApi builds a fresh module with the URL it is
     * given.
     */
    public void onClear() {
        gson = null;
        apiModule = null;
    }

    public static OkHttpClient.Builder enableTls12OnPreLollipop(OkHttpClient.Builder client) {
        return client;
    }
}
