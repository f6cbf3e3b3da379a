/*
 * Produces fake gateway responses without a network: getResponseFor reads the path of a Retrofit
 * call, picks a handler by the last one or two path segments, and has Gson parse a fixed JSON
 * string into the matching response type. The init and status handlers share a counter held on a
 * lazily created singleton, so the order of calls matters. An init resets the counter, and each
 * status call advances it, so the first four status replies report "processing" and later ones
 * "success". Every call parses afresh, so callers get a new response object each time.
 */
package com.weldaza.sdk.api;

import com.weldaza.sdk.entities.BaseResponse;
import com.weldaza.sdk.entities.aps.redirect.RedirectResponse;
import com.weldaza.sdk.entities.init.InitResponse;
import com.weldaza.sdk.entities.status.StatusResponse;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;

/**
 * LocalResolver class for creating fake server responses
 */
class LocalResolver {

    /**
     * Number of status responses served since the last init response. getStatusResponse reads and
     * bumps it, and getInitResponse sets it back to zero.
     */
    private int statusCount = 0;

    /**
     * Created on first use by getInstance; it exists only to hold statusCount, since every handler
     * is static.
     */
    private static LocalResolver instance;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static LocalResolver getInstance() {
        if (instance == null) instance = new LocalResolver();
        return instance;
    }

    /**
     * Maps the request path to a fake reply. The call is never executed; only its request URL is
     * read. Paths that match no case fall to the default branch and get a plain BaseResponse with
     * none of the subtype fields.
     */
    static BaseResponse getResponseFor(Call call, Gson gson) {
        // pathSegments comes from the request's OkHttp URL, so a request to ".../v1/qiwi/sale"
        // gives ["v1", "qiwi", "sale"] and the key "qiwi/sale".
        String endPoint = getEndPoint(call.request().url().pathSegments());

        switch (endPoint) {
            // Both wallet sale endpoints share one redirect payload.
            case "qiwi/sale":
            case "neteller/sale":
                return getRedirectResponse(gson);
            case "init":
                return getInitResponse(gson);
            // Each hit here advances the shared counter; see getStatusResponse.
            case "status":
                return getStatusResponse(gson);
            default:
                return new BaseResponse();
        }
    }

    /**
     * Builds the switch key from the end of the path. With more than two segments, the last two
     * are joined by '/'; otherwise only the last segment is used. So ["v1", "init"] gives "init",
     * but ["api", "v1", "init"] gives "v1/init", which matches no case. An empty list makes
     * get(size - 1) throw IndexOutOfBoundsException.
     */
    private static String getEndPoint(List<String> pathSegments) {
        int size = pathSegments.size();

        // Special case for neteller and qiwi requests
        if (size > 2) {
            // Example: ["v1", "neteller", "sale"] has size 3, so segments 1 and 2 give
            // "neteller/sale".
            return pathSegments.get(size - 2) + '/' + pathSegments.get(size - 1);
        }

        return pathSegments.get(size - 1);
    }

    /**
     * Reply for status polling; its payment status depends on how many status calls came before it
     * since the last init.
     */
    private static StatusResponse getStatusResponse(Gson gson) {
        // Trace: counts 0, 1, 2 and 3 give "processing", and a count of 4 or more gives "success".
        // The outer "status" field stays "success" either way.
        String status = getInstance().statusCount < 4 ? "processing" : "success";

        // Only the payment status is spliced in; the rest of the card payment record is fixed
        // text.
        String jsonStatusResponse = "{\n" + "  \"payment\": {\n" + "    \"status\": \"" + status
                + "\",    \"type\": \"purchase\",\n" + "    \"id\": \"sdk_android_1565246451\",\n"
                + "    \"date\": \"2019-08-08T06:41:58+0000\",\n" + "    \"method\": \"card\",\n"
                + "    \"account\": {\n" + "      \"number\": \"427633******2752\",\n"
                + "      \"type\": \"visa\",\n" + "      \"card_holder\": \"qweqw qwe\",\n"
                + "      \"expiry_month\": \"08\",\n" + "      \"expiry_year\": \"2019\"\n" + "    },\n"
                + "    \"sum\": 123,\n" + "    \"currency\": \"RUB\",\n"
                + "    \"redirect_info\": \"https://pp-sdk.devhost.example/v1/complete-redirect?sid=0kp4mtr01dcfn0p2r9k8llb8e7&unique_key=81205b4b9f7dda59\"\n"
                + "  },\n" + "  \"status\": \"success\"\n" + "}";
        // Incremented after the JSON is built, so the current call still sees the old count.
        getInstance().statusCount++;
        return gson.fromJson(jsonStatusResponse, StatusResponse.class);
    }

    /**
     * Fake reply for the qiwi and neteller sale calls. The JSON holds a url plus payment, request
     * and project id fields with fixed values.
     */
    private static RedirectResponse getRedirectResponse(Gson gson) {
        String jsonRedirectResponse = "{\n" + "\t\"url\":\"https://payments.example/\",\n"
                + "\t\"payment_id\":\"payment_id\",\n" + "\t\"request_id\":\"request_id\",\n"
                + "\t\"project_id\":\"project_id\"\n" + "}";
        return gson.fromJson(jsonRedirectResponse, RedirectResponse.class);
    }

    /**
     * Package-visible, unlike the other handlers, so code in this package can get the init payload
     * directly; either way it restarts the status sequence.
     */
    static InitResponse getInitResponse(Gson gson) {
        // Resetting here means every new init starts the processing-then-success sequence over, so
        // the fifth status call after it is the first to see "success".
        getInstance().statusCount = 0;

        // Fixed session with three payment methods keyed by id: card with a list of customer
        // fields, and neteller and qiwi with none. It also has two saved card accounts with tokens
        // and a map from card type to logo URL; "payment" is null. The neteller and qiwi codes
        // line up with the sale endpoints that getResponseFor answers with a redirect.
        String jsonInitResponse = "{\n" + "  \"sid\": \"g81r2ho6sg8ffdrnjddqdqu0b7\",\n"
                + "  \"status\": \"success\",\n" + "  \"payment\": null,\n" + "  \"paymentMethods\": {\n"
                + "    \"1\": {\n" + "      \"id\": 1,\n" + "      \"code\": \"card\",\n"
                + "      \"name\": \"Банковские карты\",\n" + "      \"wallet_mode_ask\": 1,\n"
                + "      \"customer_fields\": [\n" + "        {\n" + "          \"name\": \"language\",\n"
                + "          \"required\": false,\n" + "          \"hidden\": false,\n"
                + "          \"tokenize\": false,\n" + "          \"verify\": false,\n"
                + "          \"type\": \"text\",\n" + "          \"options\": [\n" + "            {\n"
                + "              \"name\": \"English\",\n" + "              \"value\": \"EN\"\n"
                + "            },\n" + "            {\n" + "              \"name\": \"Russian\",\n"
                + "              \"value\": \"RU\"\n" + "            }\n" + "          ]\n"
                + "        },\n" + "        {\n" + "          \"name\": \"billing_email\",\n"
                + "          \"required\": false,\n" + "          \"hidden\": false,\n"
                + "          \"tokenize\": false,\n" + "          \"verify\": false,\n"
                + "          \"type\": \"email\",\n" + "          \"validator\": \"Email\"\n"
                + "        },\n" + "        {\n" + "          \"name\": \"middle_name\",\n"
                + "          \"required\": false,\n" + "          \"hidden\": false,\n"
                + "          \"tokenize\": false,\n" + "          \"verify\": false,\n"
                + "          \"type\": \"text\"\n" + "        },\n" + "        {\n"
                + "          \"name\": \"postal\",\n" + "          \"required\": false,\n"
                + "          \"hidden\": false,\n" + "          \"tokenize\": false,\n"
                + "          \"verify\": false,\n" + "          \"type\": \"text\"\n"
                + "        },\n" + "        {\n" + "          \"name\": \"email\",\n"
                + "          \"required\": false,\n" + "          \"hidden\": false,\n"
                + "          \"tokenize\": false,\n" + "          \"verify\": false,\n"
                + "          \"type\": \"text\",\n" + "          \"validator\": \"Email\"\n"
                + "        },\n" + "        {\n" + "          \"name\": \"first_name\",\n"
                + "          \"required\": false,\n" + "          \"hidden\": false,\n"
                + "          \"tokenize\": false,\n" + "          \"verify\": false,\n"
                + "          \"type\": \"text\",\n" + "          \"placeholder\": \"Имя\",\n"
                + "          \"label\": \"Имя\",\n" + "          \"hint\": \"Имя\"\n" + "        },\n"
                + "        {\n" + "          \"name\": \"last_name\",\n"
                + "          \"required\": false,\n" + "          \"hidden\": false,\n"
                + "          \"tokenize\": false,\n" + "          \"verify\": false,\n"
                + "          \"type\": \"text\",\n"
                + "          \"placeholder\": \"Привет, Олег!\",\n"
                + "          \"label\": \"Привет, Олег!\",\n" + "          \"hint\": \"Привет, Олег!\"\n"
                + "        },\n" + "        {\n" + "          \"name\": \"day_of_birth\",\n"
                + "          \"required\": false,\n" + "          \"hidden\": false,\n"
                + "          \"tokenize\": false,\n" + "          \"verify\": false,\n"
                + "          \"type\": \"tel\",\n"
                + "          \"placeholder\": \"Привет, Олег!\",\n"
                + "          \"label\": \"Привет, Олег!\",\n"
                + "          \"hint\": \"Привет, Олег!\",\n"
                + "          \"validator\": \"Birthday\"\n" + "        },\n" + "        {\n"
                + "          \"name\": \"customer.last_name\",\n" + "          \"required\": false,\n"
                + "          \"hidden\": false,\n" + "          \"tokenize\": false,\n"
                + "          \"verify\": false,\n" + "          \"type\": \"text\",\n"
                + "          \"validator\": \"String512\"\n" + "        }\n" + "      ]\n"
                + "    },\n" + "    \"87\": {\n" + "      \"id\": 87,\n"
                + "      \"code\": \"neteller\",\n" + "      \"name\": \"Neteller\",\n"
                + "      \"wallet_mode_ask\": 1,\n" + "      \"customer_fields\": []\n" + "    },\n"
                + "    \"90\": {\n" + "      \"id\": 90,\n" + "      \"code\": \"qiwi\",\n"
                + "      \"name\": \"Qiwi\",\n" + "      \"wallet_mode_ask\": 1,\n"
                + "      \"customer_fields\": []\n" + "    } \n" + "  },\n" + "  \"savedAccounts\": [\n"
                + "    {\n" + "      \"id\": 103811,\n"
                + "      \"number\": \"424242******4242\",\n" + "      \"type\": \"card\",\n"
                + "      \"additional\": {\n" + "        \"country\": \"\",\n"
                + "        \"phone\": \"\",\n" + "        \"email\": \"\",\n" + "        \"card\": {\n"
                + "          \"expiry\": \"12/19\",\n" + "          \"holder\": \"qwe qwe\",\n"
                + "          \"type\": \"visa\",\n" + "          \"avs_post_code\": \"5555555\",\n"
                + "          \"avs_street_address\": \"gfdg dfg\"\n" + "        },\n"
                + "        \"recurring_enable\": false\n" + "      },\n"
                + "      \"last_deposit_date\": \"2019-07-31 14:58:32\",\n"
                + "      \"last_payout_date\": null,\n"
                + "      \"last_tokenize_date\": \"2019-07-30 14:52:54\",\n"
                + "      \"token\": \"1aeae6d423966f23a53304fa5afe85ec1e76ecfd6c8749924ebf834465cc724a\"\n"
                + "    },\n" + "    {\n" + "      \"id\": 104729,\n"
                + "      \"number\": \"555555******4444\",\n" + "      \"type\": \"card\",\n"
                + "      \"additional\": {\n" + "        \"country\": \"\",\n"
                + "        \"phone\": \"\",\n" + "        \"email\": \"\",\n" + "        \"card\": {\n"
                + "          \"expiry\": \"04/22\",\n" + "          \"holder\": \"RDFHHB DDGGG\",\n"
                + "          \"type\": \"mastercard\"\n" + "        },\n"
                + "        \"recurring_enable\": false\n" + "      },\n"
                + "      \"last_deposit_date\": \"2019-07-31 09:07:43\",\n"
                + "      \"last_payout_date\": null,\n"
                + "      \"last_tokenize_date\": \"2019-07-30 11:23:33\",\n"
                + "      \"token\": \"357783a3a9350f1e37c772911b026b06f4685fdd9a8e228660535f71c45eec52\"\n"
                + "    }\n" + "  ],\n" + "  \"logoCardTypes\": {\n"
                + "    \"visa\": \"https://pp-sdk.devhost.example/card_icons/visa.png\",\n"
                + "    \"mastercard\": \"https://pp-sdk.devhost.example/card_icons/mastercard.png\",\n"
                + "    \"mir\": \"https://pp-sdk.devhost.example/card_icons/mir.png\",\n"
                + "    \"amex\": \"https://pp-sdk.devhost.example/card_icons/amex.png\",\n"
                + "    \"discover\": \"https://pp-sdk.devhost.example/card_icons/discover.png\",\n"
                + "    \"diners_club\": \"https://pp-sdk.devhost.example/card_icons/diners_club.png\",\n"
                + "    \"maestro\": \"https://pp-sdk.devhost.example/card_icons/maestro.png\"\n" + "  }\n"
                + "}";
        // Parsed on every call, so each caller gets its own InitResponse.
        return gson.fromJson(jsonInitResponse, InitResponse.class);
    }

}
