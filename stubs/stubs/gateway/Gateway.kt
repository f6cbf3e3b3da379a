// Stand-in for the payment gateway the bundled SDK (com.weldaza.sdk) talks to (see GatewayStub):
// the sessions and payments it keeps in memory and the JSON it answers, shaped as the SDK's
// entities read it.
package stubs.gateway

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** An answer other than 2xx; the body is the SDK's ErrorEntity: {"errors", "status", "code"}. */
internal class GatewayFail(val status: Int, val code: String, message: String) : Exception(message)

private fun fail(status: Int, code: String, message: String): Nothing = throw GatewayFail(status, code, message)

internal fun json(value: Any?): JsonElement = when (value) {
    null -> JsonNull.INSTANCE
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Map<*, *> -> JsonObject().apply { value.forEach { (k, v) -> add(k.toString(), json(v)) } }
    is Iterable<*> -> JsonArray().apply { value.forEach { add(json(it)) } }
    else -> JsonPrimitive(value.toString())
}

internal fun obj(vararg properties: Pair<String, Any?>): JsonObject =
    JsonObject().apply { properties.forEach { (k, v) -> if (v != null) add(k, json(v)) } }

private fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString
private fun JsonObject.o(key: String): JsonObject? = get(key)?.takeIf { it.isJsonObject }?.asJsonObject
private fun JsonObject.need(key: String): String =
    str(key)?.takeIf { it.isNotEmpty() } ?: fail(400, "400", "$key is required")

/** How a payment ends; see GatewayStub.outcome. */
/** CASCADE: 3-D Secure after a cascade to another acquirer (cascading_with_redirect); TRY_AGAIN: ends "awaiting customer". */
enum class Outcome { DECLINE, SUCCESS, THREE_DS, CLARIFICATION, REDIRECT, CASCADE, TRY_AGAIN }

/** One init: the payment info the SDK was started with. */
internal class GatewaySession(val sid: String, val request: JsonObject) {
    val paymentKey: String get() = "${request.str("project_id")}:${request.str("payment_id")}"
}

/**
 * A payment once the SDK asked to pay. Its step is the 3-D Secure, clarification or redirect the
 * outcome asks for first; a card to be saved is kept for the customer under saveAs on success.
 */
internal class GatewayPayment(val entity: JsonObject, val outcome: Outcome, val step: Outcome?, val customerId: String?, val saveAs: String?) {
    var polls = 0
    var stepDone = false
    var customer: JsonObject? = null
}

internal class Gateway(val host: String, private val secret: String) {
    val gson = GsonBuilder().disableHtmlEscaping().create()

    private val sessions = mutableMapOf<String, GatewaySession>()
    private val payments = mutableMapOf<String, GatewayPayment>()
    private val savedCards = mutableMapOf<String, MutableList<JsonObject>>()
    val requests = mutableListOf<Pair<String, JsonObject>>()
    var outcome = Outcome.DECLINE
    var methods = listOf("card")

    /** What the SDK's ECMPPaymentInfo.getParamsForSignature gives for this init body, signed as the merchant's backend signs it. */
    fun sign(text: String): String = Base64.getEncoder().encodeToString(
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret.toByteArray(), "HmacSHA256")) }.doFinal(text.toByteArray())
    )

    @Synchronized
    fun serve(path: String, body: JsonObject): JsonElement {
        requests += path to body
        return when {
            path == "/v1/init" -> init(body)
            path == "/v1/status" -> status(body)
            path.startsWith("/v1/card/") -> cardPay(path.removePrefix("/v1/card/"), body)
            path.startsWith("/v1/google-pay/") -> pay(body, "google_pay_host", path.removePrefix("/v1/google-pay/"), null, step = null)
            path.startsWith("/v1/aps/") || path.startsWith("/v1/banks/") || path.startsWith("/v1/cash/") -> apsPay(path, body)
            path == "/v1/clarification" -> clarification(body)
            path == "/v1/info/convert-currency" -> obj("amount" to (body.str("amount")?.toDoubleOrNull() ?: 0.0) / 100.0)
            path == "/v1/customer/account-delete" -> accountDelete(body)
            else -> fail(404, "404", "Not found: $path")
        }
    }

    // ---- init ----

    private fun init(body: JsonObject): JsonObject {
        body.need("payment_id")
        if (body.str("signature") != sign(paramsForSignature(body))) fail(400, "400", "Signature is invalid")
        val session = GatewaySession(UUID.randomUUID().toString(), body)
        sessions[session.sid] = session
        val force = body.str("force_payment_method")
        val offered = if (force.isNullOrEmpty()) methods else methods.filter { it == force }
        val paymentMethods = JsonObject()
        offered.forEachIndexed { i, code -> paymentMethods.add((i + 1).toString(), paymentMethod(code)) }
        val customer = body.str("customer_id")
        val saved = if (customer == null || body.get("hide_saved_wallets")?.asBoolean == true) emptyList() else savedCards[customer].orEmpty()
        return obj(
            "sid" to session.sid,
            "payment" to payments[session.paymentKey]?.entity?.deepCopy(),
            "paymentMethods" to paymentMethods,
            "savedAccounts" to saved,
            "translations" to JsonObject(),
            "cardTypes" to JsonObject(),
            "secureLogos" to JsonObject(),
        )
    }

    /** The signed text: plain keys sorted as "key:value;", then each secure_info leaf as "secure_info:path:value;", sorted; no last ";". */
    private fun paramsForSignature(body: JsonObject): String {
        val keys = listOf("project_id", "payment_id", "payment_amount", "payment_description", "payment_currency", "customer_id",
            "region_code", "account_token", "language_code", "force_payment_method")
        val params = sortedMapOf<String, String>()
        for (key in keys) body.str(key)?.takeIf { it.isNotEmpty() }?.let { params[key] = it }
        params["hide_saved_wallets"] = if (body.get("hide_saved_wallets")?.asBoolean == true) "1" else "0"
        val secure = mutableListOf<String>()
        body.o("secure_info")?.let { leaves(it, "", secure) }
        return (params.map { "${it.key}:${it.value}" } + secure.sorted().map { "secure_info:$it" }).joinToString(";")
    }

    private fun leaves(element: JsonObject, prefix: String, into: MutableList<String>) {
        for ((key, value) in element.entrySet()) {
            when {
                value.isJsonObject -> leaves(value.asJsonObject, "$prefix$key:", into)
                value.isJsonPrimitive && value.asString.isNotEmpty() -> into += "$prefix$key:${value.asString}"
            }
        }
    }

    private fun paymentMethod(code: String): JsonObject {
        val name = NAMES[code] ?: code
        return obj(
            "code" to code, "name" to name, "type" to code,
            "wallet_mode_ask" to if (code == "card") 1 else 0,
            "payment_url" to if (code in NAMES) null else "$host/page/$code",
            "customer_fields" to JsonArray(),
            "banks" to if (code.startsWith("online-")) listOf(obj("id" to 1, "name" to "Stand-in Bank", "nativeName" to "Stand-in Bank")) else null,
            "translations" to mapOf("title" to name) + METHOD_TEXTS[code].orEmpty().associateWith { TEXTS.getValue(it) },
        )
    }

    // ---- paying ----

    private fun session(body: JsonObject): GatewaySession = sessions[body.need("sid")] ?: fail(400, "400", "Session not found")

    private fun cardPay(kind: String, body: JsonObject): JsonObject {
        val card = body.o("card") ?: fail(400, "400", "card is required")
        val session = session(body)
        val customer = session.request.str("customer_id")
        val account = when {
            card.str("pan") != null -> {
                val pan = card.need("pan")
                if (pan.length < 12 || pan.any { !it.isDigit() }) fail(400, "400", "Card number is invalid")
                obj("number" to pan.take(6) + "*".repeat(pan.length - 10) + pan.takeLast(4), "type" to scheme(pan),
                    "card_holder" to card.str("card_holder"), "expiry_month" to card.str("month")?.padStart(2, '0'), "expiry_year" to card.str("year"))
            }
            else -> {
                val id = card.str("id")
                val token = card.str("account_token")
                val saved = savedCards[customer].orEmpty().firstOrNull { (id != null && it.str("id") == id) || (token != null && it.str("token") == token) }
                    ?: fail(400, "400", "Saved account not found")
                obj("number" to saved.str("number"), "type" to saved.str("type"), "id" to saved.str("id")?.toLongOrNull())
            }
        }
        val type = kind.substringBefore('-')
        val save = card.str("pan") != null && (card.get("save")?.asBoolean == true || type == "verify" || type == "tokenize")
        return pay(body, "card", type, account, step = null, saveAs = if (save) UUID.randomUUID().toString() else null)
    }

    private fun apsPay(path: String, body: JsonObject): JsonObject {
        val code = path.removePrefix("/v1/").split('/').getOrElse(1) { "" }
        val response = pay(body, code, "purchase", null, step = Outcome.REDIRECT)
        payments[session(body).paymentKey]!!.customer = body.o("customer")
        return obj("status" to "success", "request" to (response.get("request") as JsonObject).apply { addProperty("return_url", "$host/return") })
    }

    /** Starts the session's payment; its status is processing until polled, then follows the outcome. */
    private fun pay(body: JsonObject, method: String, type: String, account: JsonObject?, step: Outcome?, saveAs: String? = null): JsonObject {
        val session = session(body)
        val request = session.request
        val existing = payments[session.paymentKey]
        if (existing != null && existing.entity.str("status") !in listOf("decline", "awaiting customer")) fail(400, "400", "Payment is already in progress")
        val entity = obj(
            "status" to "processing", "id" to request.str("payment_id"), "date" to now(), "method" to method, "type" to type,
            "description" to request.str("payment_description"), "sum" to (request.get("payment_amount")?.asLong ?: 0L),
            "currency" to request.str("payment_currency"), "account" to account, "cascading_with_redirect" to false,
        )
        val payment = GatewayPayment(entity, outcome, step ?: outcome.takeIf { it != Outcome.SUCCESS && it != Outcome.DECLINE && it != Outcome.TRY_AGAIN },
            request.str("customer_id"), saveAs)
        payments[session.paymentKey] = payment
        val general = obj("project_id" to (request.get("project_id")?.asInt ?: 0), "payment_id" to request.str("payment_id"))
        return obj("status" to "success", "request" to obj("general" to general, "request_id" to UUID.randomUUID().toString()))
    }

    private fun clarification(body: JsonObject): JsonObject {
        val session = session(body)
        val payment = payments[session.paymentKey] ?: fail(400, "400", "Payment not found")
        if (payment.step == Outcome.CLARIFICATION) payment.stepDone = true
        return obj("status" to "success")
    }

    private fun accountDelete(body: JsonObject): JsonObject {
        val session = session(body)
        val id = body.need("saved_account_id")
        val removed = savedCards[session.request.str("customer_id")]?.removeIf { it.str("id") == id } == true
        if (!removed) fail(400, "400", "Saved account not found")
        return obj("status" to "success")
    }

    // ---- status ----

    private fun status(body: JsonObject): JsonObject {
        val payment = payments[session(body).paymentKey] ?: fail(400, "501", "Payment not found")
        return obj("status" to "success", "payment" to status(payment))
    }

    /** One poll: processing once, then the step the outcome asks for until it is done, then the final status. */
    private fun status(payment: GatewayPayment): JsonObject {
        val entity = payment.entity
        payment.polls++
        if (payment.polls > 1 && entity.str("status") == "processing" || entity.str("status")?.startsWith("awaiting") == true) {
            entity.remove("acs")
            entity.remove("clarification_fields")
            entity.remove("redirect_info")
            val step = payment.step
            if (step != null && !payment.stepDone) {
                when (step) {
                    Outcome.THREE_DS, Outcome.CASCADE -> {
                        entity.addProperty("status", "awaiting 3ds result")
                        entity.addProperty("cascading_with_redirect", step == Outcome.CASCADE)
                        entity.add("acs", obj("acs_url" to "$host/acs", "md" to entity.str("id"), "pa_req" to "stand-in-pareq", "term_url" to "$host/term"))
                    }
                    Outcome.CLARIFICATION -> {
                        entity.addProperty("status", "awaiting clarification")
                        entity.add("clarification_fields", json(listOf(obj("name" to "avs_data.avs_post_code", "validator" to "AvsPostCode",
                            "default_label" to "Postal code", "default_hint" to "Postal code of the card's billing address",
                            "default_placeholder" to "SW1A 1AA", "default_error_message" to "Invalid postal code"))))
                    }
                    else -> {
                        entity.addProperty("status", "awaiting redirect result")
                        entity.add("redirect_info", redirectInfo(payment))
                    }
                }
            } else {
                finish(payment)
            }
        }
        return entity.deepCopy()
    }

    private fun finish(payment: GatewayPayment) {
        val entity = payment.entity
        val success = payment.outcome != Outcome.DECLINE && payment.outcome != Outcome.TRY_AGAIN
        entity.addProperty("status", if (success) "success" else if (payment.outcome == Outcome.TRY_AGAIN) "awaiting customer" else "decline")
        val account = entity.o("account")
        if (success && payment.saveAs != null && payment.customerId != null && account != null) {
            addSavedCard(payment.customerId, account.str("number")!!, payment.saveAs,
                "${account.str("expiry_month")}/${account.str("expiry_year")?.takeLast(2)}")
            entity.addProperty("token", payment.saveAs)
        }
    }

    /** Big C's voucher is made out to the customer of the sale request and stays valid for VOUCHER_VALID_MS. */
    private fun redirectInfo(payment: GatewayPayment): JsonObject = payment.entity.let { entity ->
        if (entity.str("method") == "bigccash") obj("url" to "$host/redirect", "method" to "GET", "body" to obj(
            "Otc_Qr_Code" to "$host/voucher/qr", "Otc_Bar_Code" to "$host/voucher/barcode", "Otc_Bar_Code_Number" to entity.str("id"),
            "valid_time" to now(VOUCHER_VALID_MS),
            "user_name" to listOfNotNull(payment.customer?.str("first_name"), payment.customer?.str("last_name")).joinToString(" ")))
        else obj("url" to "$host/redirect", "method" to "POST", "body" to obj("payment_id" to entity.str("id")))
    }

    // ---- pages the SDK opens in its web views ----

    /** The 3-D Secure page (term URL hit), the redirect page: each completes the step it stands for. */
    @Synchronized
    fun completeStep(step: Outcome) {
        payments.values.filter { it.step == step || step == Outcome.THREE_DS && it.step == Outcome.CASCADE }.forEach { it.stepDone = true }
    }

    @Synchronized
    fun addSavedCard(customerId: String, number: String, token: String = UUID.randomUUID().toString(), expiry: String = "12/30"): JsonObject {
        val account = obj("id" to (100000 + savedCards.values.sumOf { it.size } + 1).toString(), "number" to number, "type" to "card",
            "token" to token, "additional" to obj("card" to obj("expiry" to expiry)))
        savedCards.getOrPut(customerId) { mutableListOf() } += account
        return account
    }

    private fun scheme(pan: String) = when {
        pan.startsWith("4") -> "visa"
        pan.startsWith("5") || pan.startsWith("2") -> "mastercard"
        pan.startsWith("3") -> "amex"
        else -> "card"
    }

    private fun now(laterMs: Long = 0): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(System.currentTimeMillis() + laterMs))

    companion object {
        private const val VOUCHER_VALID_MS = 3 * 24 * 60 * 60 * 1000L
        /** Names of the codes the SDK knows; any other code is a hosted page at payment_url. */
        private val NAMES = mapOf(
            "card" to "Card", "qiwi" to "QIWI", "neteller-wallet" to "Neteller", "skrill-wallet" to "Skrill", "yandexMoney" to "Yandex.Money",
            "doku" to "DOKU", "mcash" to "MCash", "boost" to "Boost", "bigccash" to "Big C", "alipay" to "Alipay", "webmoney" to "WebMoney",
            "webmoney-light" to "WebMoney Light", "online-thailand-banks" to "Thailand banks", "online-malaysian-banks" to "Malaysian banks",
            "google_pay_host" to "Google Pay",
        )

        /**
         * The keys the SDK reads from a method's own translations for the fields it gives that method
         * itself, besides "title". The SDK uses a method's translations (an empty map when none are
         * sent) and shows the key itself for a key missing there, so each method gets all of its keys.
         * A missing message_required_field falls back to the SDK's general text, so it is not sent.
         */
        private val NAME_KEYS = listOf("customer_first_name", "customer_first_name_hint", "customer_last_name", "customer_last_name_hint")
        private val EGHL_KEYS = NAME_KEYS + listOf("customer_first_name_error", "customer_last_name_error", "customer_email",
            "customer_email_hint", "customer_email_error", "customer_phone", "customer_phone_hint", "customer_phone_error")
        private val METHOD_TEXTS = mapOf(
            "qiwi" to listOf("account_number", "account_number_hint"),
            "neteller-wallet" to listOf("account_number", "message_invalid_account_number"),
            "doku" to listOf("customer_first_name", "customer_first_name_hint", "customer_email", "customer_email_hint"),
            "webmoney" to listOf("wmid", "wmid_placeholder", "wm_purse_type", "real_amount", "waiting_message"),
            "alipay" to NAME_KEYS + "payment_instruction",
            "mcash" to EGHL_KEYS, "boost" to EGHL_KEYS, "bigccash" to EGHL_KEYS,
            "online-thailand-banks" to EGHL_KEYS, "online-malaysian-banks" to EGHL_KEYS,
        )

        /** The English text of each of those keys. */
        private val TEXTS = mapOf(
            "account_number" to "Account number", "account_number_hint" to "Enter your account number",
            "message_invalid_account_number" to "Invalid account number",
            "customer_first_name" to "First name", "customer_first_name_hint" to "Enter your first name", "customer_first_name_error" to "Invalid first name",
            "customer_last_name" to "Last name", "customer_last_name_hint" to "Enter your last name", "customer_last_name_error" to "Invalid last name",
            "customer_email" to "Email", "customer_email_hint" to "Enter your email", "customer_email_error" to "Invalid email",
            "customer_phone" to "Phone", "customer_phone_hint" to "Enter your phone number", "customer_phone_error" to "Invalid phone number",
            "wmid" to "WMID", "wmid_placeholder" to "Enter your WMID", "wm_purse_type" to "Purse type",
            "real_amount" to "Amount in purse currency", "waiting_message" to "Waiting for the payment…",
            "payment_instruction" to "Tap Pay to continue to the payment page.",
        )
    }
}
