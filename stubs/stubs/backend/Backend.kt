// Stand-in for the app's backend API, which can't be had here (see BackendStub): the state it
// keeps in memory, the routing of the 92 method+path pairs the app calls plus the settings
// server, the bearer-token check and the test hooks.
package stubs.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.Headers

internal class Request(val method: String, val path: String, val query: Map<String, String>, private val headers: Headers, val body: ByteArray) {
    /** The JSON object of the body; an empty or non-object body (UnitKodable writes "") reads as {}. */
    val json: JsonObject by lazy {
        if (body.isEmpty()) JsonObject()
        else runCatching { JsonParser.parseString(String(body, Charsets.UTF_8)) }
            .getOrElse { fail(400, "VALIDATION_ERROR", "The body is not JSON") }
            .let { if (it.isJsonObject) it.asJsonObject else JsonObject() }
    }

    fun header(name: String): String? = headers.getFirst(name)
}

internal class Response(val status: Int, val contentType: String, val body: ByteArray)

/** A signed-in user and everything the app created for them. */
internal class User(val id: String, val phone: String) {
    val refCode: String = id.take(8).uppercase()
    val profile = obj("id" to id, "name" to null, "photo" to null, "phone" to phone, "email" to null, "email_unconfirmed" to null, "sms_notification" to false)
    val accounts = mutableListOf<JsonObject>()
    val cards = mutableListOf<JsonObject>()
    val coupons = mutableListOf<JsonObject>()
    val redeemed = mutableSetOf<String>()
    val persons = mutableListOf<JsonObject>()
    val passports = mutableMapOf<String, MutableList<JsonObject>>()
    val orders = mutableListOf<JsonObject>()
    val invoices = mutableListOf<JsonObject>()
    val swift = mutableListOf<JsonObject>()
    val legSubscriptions = mutableListOf<JsonObject>()
    val messages = mutableListOf<JsonObject>()
    val channels = mutableMapOf<String, Boolean>()
    val tickets = mutableListOf<JsonObject>()
}

internal class Session(val userId: String, var expiresAt: Long)
/** A code sent to a phone (sign-in) or, for [userId], to [email]; [wrongCodes] counts the wrong sign-in codes. */
internal class CodeRequest(val phone: String, val userId: String? = null, val email: String? = null, var wrongCodes: Int = 0)
internal class InvoiceRef(val user: User, val invoice: JsonObject, val order: JsonObject?, val accountId: String?)
internal class LegRef(val user: User, val order: JsonObject, val leg: JsonObject)
internal class Payment(val user: User, val kind: String, val invoiceId: String?, val accountId: String? = null)
internal class StoredFile(val mime: String, val bytes: ByteArray)

internal class Backend(val host: String) {
    val data = ReferenceData(host)
    val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

    val users = mutableMapOf<String, User>()
    val sessions = mutableMapOf<String, Session>()
    val refreshTokens = mutableMapOf<String, String>()
    val codes = mutableMapOf<String, CodeRequest>()
    val suggestions = mutableMapOf<String, JsonObject>()
    val invoices = mutableMapOf<String, InvoiceRef>()
    val legs = mutableMapOf<String, LegRef>()
    val payments = mutableMapOf<String, Payment>()
    val files = mutableMapOf<String, StoredFile>()
    val documents = mutableMapOf<String, List<String>>()
    val pushTokens = mutableMapOf<String, String>()
    private val forced = mutableMapOf<String, Int>()
    var paymentsPaid = false
    var invoiceCount = 0

    fun serve(r: Request): Response = synchronized(this) {
        try {
            val p = r.path
            when {
                p.startsWith("/static/") -> Response(200, "image/png", PNG)
                p.startsWith("/files/") -> {
                    signedIn(r)
                    files[p.substringAfterLast('/')]?.let { Response(200, it.mime, it.bytes) } ?: notFound("File")
                }
                p.startsWith("/documents/") -> {
                    signedIn(r)
                    Response(200, "application/pdf", pdf(documents[p.substringAfterLast('/').removeSuffix(".pdf")] ?: notFound("Document")))
                }
                p.startsWith("/pay/") -> paymentPage(p.removePrefix("/pay/"))
                r.method == "GET" && p == "/enviroment/settings.json" -> ok(obj("envoironments" to listOf(data.root.o("environment"))))
                p == "/gamma" || p.startsWith("/gamma/") -> api(r, p.removePrefix("/gamma"))
                else -> notFound(p)
            }
        } catch (e: ApiFail) {
            Response(e.status, "application/json; charset=utf-8", gson.toJson(obj("message" to e.message, "code" to e.code)).toByteArray())
        }
    }

    /** A 200 answer; what the app decodes as Unit (null, Unit, Boolean) gets {}. */
    fun ok(body: Any?): Response = Response(
        200, "application/json; charset=utf-8",
        gson.toJson(if (body == null || body is Unit || body is Boolean) JsonObject() else json(body)).toByteArray(),
    )

    private fun api(r: Request, path: String): Response {
        (forced[path.trim('/')] ?: forced["*"])?.let { fail(it, "FORCED_STATUS", "Answered $it by the stand-in's forceStatus") }
        val q = r.query
        val j by lazy { r.json }
        val answer: Any? = when ("${r.method} $path") {
            // Auth and profile
            "POST /auth/send-phone-code" -> sendPhoneCode(j)
            "POST /auth/sign-in" -> signIn(j)
            "POST /auth/refresh-token" -> refresh(j)
            "GET /profile/get" -> user(r).profile
            "PATCH /profile/update" -> updateProfileName(user(r), j)
            "POST /profile/send-verify-email-code" -> sendEmailCode(user(r), j)
            "POST /profile/verify-email" -> verifyEmail(user(r), j)
            "DELETE /profile/remove" -> removeProfile(user(r))
            "GET /profile/get-bring-friend-link" -> bringFriendLink(user(r))
            "POST /profile/upload-photo" -> uploadPhoto(user(r), r)
            "GET /chat/verification" -> chatVerification(user(r))
            // Accounts, cards, payments, invoices, SWIFT, coupons
            "GET /account/list" -> user(r).accounts
            "GET /card/list" -> user(r).cards
            "DELETE /card/remove" -> removeCard(user(r), q)
            "POST /payment/verify-card" -> verifyCard(user(r))
            "POST /payment/sign" -> sign(j)
            "POST /payment/from-verified-card" -> payFromCard(user(r), j)
            "POST /payment/from-account" -> payFromAccount(user(r), j)
            "POST /payment2/scope" -> paymentScope(user(r), j)
            "POST /payment2/from-stripe-card", "POST /payment2/from-wamo-card" -> hostedPayment(user(r), j, path)
            "POST /payment2/from-stripe-google" -> stripeGooglePay(user(r), j)
            "POST /payment2/from-coinspaid" -> hostedPayment(user(r), j, path).let { mapOf("url" to it.str("url"), "url_success" to it.str("url_success"), "url_failed" to it.str("url_failed")) }
            "POST /payment2/from-binance-kraken" -> hostedPayment(user(r), j, path).let { obj("url" to it.str("url"), "extra" to mapOf("dl_url" to it.str("url"))) }
            "POST /invoice/create-fill" -> createFillInvoice(user(r), j)
            "GET /invoice/get" -> fresh(invoiceOf(user(r), q.need("id")).invoice)
            "GET /invoice/print" -> printInvoice(user(r), q.need("id"))
            "POST /invoice/swift-print" -> swiftPrint(user(r), j)
            "GET /swift-details/list" -> user(r).swift
            "POST /swift-details/create" -> createSwift(user(r), j)
            "PATCH /swift-details/update" -> updateSwift(user(r), j)
            "DELETE /swift-details/remove" -> removeSwift(user(r), q)
            "GET /coupon/list" -> user(r).coupons.onEach(::freshCoupon)
            "POST /coupon/create-by-code" -> couponByCode(user(r), j)
            "POST /coupon/create-by-ref" -> couponByRef(user(r), j)
            // Search and reference data
            "POST /scheduler/suggest" -> suggest(optionalUser(r), j)
            "GET /suggestion/get" -> suggestions[q.need("suggestion_id")] ?: notFound("Suggestion")
            "GET /location/search-by-name" -> data.searchByName(q, citiesOnly = false)
            "GET /location/search-by-radius" -> data.searchByRadius(q)
            "GET /city/search-by-name" -> data.searchByName(q, citiesOnly = true)
            "GET /country/search-by-name" -> data.searchCountries(q)
            "GET /direction/search-by-radius" -> data.popularDirections(q)
            "GET /country/list" -> data.countries
            "GET /aircraft-class/list" -> data.aircraftClasses
            "GET /aircraft-type/list" -> data.aircraftTypes
            "GET /aircraft-food/list" -> data.foods
            "GET /aircraft-food/suggest" -> legOf(user(r), q.need("order_leg_id")).let { data.foods }
            "GET /deal/list" -> data.deals.map { deal -> deal.deepCopy().apply { remove("points") } }
            "GET /deal/get" -> data.deals.firstOrNull { it.str("id") == q.need("id") } ?: notFound("Deal")
            "POST /json/pack" -> pack(r.body)
            "GET /json/unpack" -> unpack(q.need("data"))
            // Orders, legs, passengers, tickets
            "POST /order/create" -> createOrder(user(r), j)
            "GET /order/list" -> user(r).orders.onEach(::freshOrder).reversed()
            "GET /order/get" -> freshOrder(orderOf(user(r), q.need("id")))
            "POST /order/cancel" -> cancelOrder(user(r), j)
            "POST /order/changes-mark" -> markChanges(user(r), q.need("id"))
            "GET /order/print" -> printOrder(user(r), q.need("id"))
            "PUT /passenger/add" -> addPassenger(user(r), j)
            "DELETE /passenger/remove" -> removePassenger(user(r), q)
            "GET /ticket-passport/list" -> listTickets(user(r), q)
            "POST /ticket-passport/create" -> createTicket(user(r), j)
            "POST /ticket-passport/add-files" -> addTicketFiles(user(r), r)
            "DELETE /ticket-passport/remove-files" -> removeTicketFiles(user(r), q)
            "POST /ticket-passport/submit" -> ticketOf(user(r), q.need("id")).apply { addProperty("status", "progress") }
            "POST /ticket-passport/cancel" -> ticketOf(user(r), q.need("id")).addProperty("status", "canceled")
            // Empty legs and their subscriptions
            "GET /empty-leg/list" -> listEmptyLegs(optionalUser(r), q)
            "GET /empty-leg/get" -> emptyLegJson(optionalUser(r), emptyLegOf(q.need("company_id"), q.need("empty_leg_id")))
            "POST /empty-leg/calculate" -> calculateEmptyLeg(j)
            "POST /empty-leg/purchase" -> purchaseEmptyLeg(user(r), j)
            "GET /empty-leg-subscription/list" -> page(user(r).legSubscriptions, q, defaultPerPage = 100)
            "POST /empty-leg-subscription/create" -> createLegSubscription(user(r), j)
            "DELETE /empty-leg-subscription/remove" -> user(r).legSubscriptions.removeIf { it.str("id") == q.need("id") }.also { if (!it) notFound("Subscription") }
            "DELETE /empty-leg-subscription/remove-all" -> user(r).legSubscriptions.clear()
            // Persons and their documents
            "GET /person/list" -> user(r).persons
            "POST /person/create" -> createPerson(user(r), j)
            "PATCH /person/update" -> updatePerson(user(r), j)
            "DELETE /person/remove" -> removePerson(user(r), q.need("person_id"))
            "GET /person-passport/list" -> user(r).let { u -> u.passports[personOf(u, q.need("person_id")).need("id")].orEmpty() }
            "POST /person-passport/create" -> createPassport(user(r), j)
            "PATCH /person-passport/update" -> updatePassport(user(r), j)
            // Push, channels, contacts
            "PUT /push-token/register" -> pushTokens.set(j.need("value"), j.str("fingerprint").orEmpty())
            "PATCH /push-message/mark" -> messageOf(optionalUser(r), q.need("id")).addProperty("read", true)
            "PATCH /push-message/read" -> messageOf(optionalUser(r), j.need("msg_id")).addProperty("read", true)
            "GET /push-message/list" -> page(user(r).messages.reversed(), q)
            "POST /push-message/batch" -> messageBatch(user(r), j)
            "GET /subscription/list" -> channels(user(r))
            "POST /subscription/subscribe" -> subscribeChannel(user(r), j, true)
            "POST /subscription/unsubscribe" -> subscribeChannel(user(r), j, false)
            else -> when {
                r.method == "DELETE" && path.startsWith("/push-message/delete/") ->
                    user(r).messages.removeIf { it.str("id") == path.substringAfterLast('/') }.also { if (!it) notFound("Message") }
                r.method == "DELETE" && path.startsWith("/profile/remove/") -> removeProfile(user(r))
                else -> fail(404, "NOT_FOUND", "No endpoint ${r.method} $path")
            }
        }
        return ok(answer)
    }

    /** The signed-in user of a bearer token; none, unknown or expired answers 401. */
    fun user(r: Request): User = optionalUser(r) ?: fail(401, "UNAUTHORIZED", "Sign in first")

    /** The user of the bearer token, null without one; an unknown or expired token answers 401. */
    fun optionalUser(r: Request): User? {
        val token = r.header("Authorization")?.removePrefix("Bearer")?.trim() ?: return null
        return userOfToken(token)
    }

    private fun userOfToken(token: String): User {
        val session = sessions[token]?.takeIf { it.expiresAt > System.currentTimeMillis() }
            ?: fail(401, "UNAUTHORIZED", "The access token is unknown or expired")
        return users[session.userId] ?: fail(401, "UNAUTHORIZED", "The user was removed")
    }

    /** Files and prints are opened as "<url>?token=<accessToken>" or with the bearer header. */
    private fun signedIn(r: Request): User = r.query["token"]?.let(::userOfToken) ?: user(r)

    private fun paymentPage(rest: String): Response {
        val payment = payments[rest.substringBefore('/')] ?: notFound("Payment")
        val paid = payment.invoiceId?.let { invoices[it]?.invoice?.str("status") == "Paid" } ?: false
        val text = when (rest.substringAfter('/', "")) {
            "success" -> "Payment accepted."
            "failed" -> "Payment failed."
            else -> if (paid) "This invoice is paid." else "Payment pending: this stand-in takes no money."
        }
        return Response(200, "text/html; charset=utf-8", "<html><body><p>$text</p></body></html>".toByteArray())
    }

    // ---- test hooks ----

    fun setPaid(id: String): Boolean = synchronized(this) {
        invoices[id]?.let { pay(it); return true }
        val payment = payments[id] ?: return false
        if (payment.kind == "verify") saveCard(payment.user) else payment.invoiceId?.let { invoices[it] }?.let(::pay)
        true
    }

    fun expireAccessTokens() = synchronized(this) { sessions.values.forEach { it.expiresAt = 0 } }

    fun forceStatus(path: String, code: Int?) = synchronized(this) {
        val key = path.trim('/').removePrefix("gamma/")
        if (code == null) forced.remove(key) else forced[key] = code
    }

    fun setLegChanges(legId: String, changes: Map<String, Any?>) = synchronized(this) {
        (legs[legId] ?: notFound("Leg")).leg.add("changes", json(changes))
    }
}
