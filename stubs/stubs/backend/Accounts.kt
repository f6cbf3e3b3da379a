// Stand-in for the app's backend API, which can't be had here (see BackendStub): phone-code
// sign-in and tokens, the profile, accounts, cards, payments (billing: unpaid unless a test sets
// them paid), invoices, SWIFT templates, coupons, push messages, channels and contacts.
package stubs.backend

import com.google.gson.JsonObject
import java.util.Base64
import java.util.Date
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

// ---- sign-in ----

private fun phoneOf(text: String): String {
    val digits = text.filter(Char::isDigit)
    if (digits.length !in 8..15) fail(400, "PHONE_NUMBER_INVALID", "Invalid phone number")
    return "+$digits"
}

private fun Backend.codeJson(hash: String) =
    obj("code_hash" to hash, "timeout" to data.root.int("codeTimeoutSeconds"), "resend" to data.root.int("codeResendSeconds"))

internal fun Backend.sendPhoneCode(body: JsonObject): JsonObject {
    val phone = phoneOf(body.need("phone_number"))
    if (data.root.a("throttledPhones").any { phoneOf(it.asString) == phone }) fail(429, "TOO_MANY_REQUESTS", "Too many requests")
    return newId().also { codes[it] = CodeRequest(phone) }.let(::codeJson)
}

internal fun Backend.signIn(body: JsonObject): JsonObject {
    val phone = phoneOf(body.need("phone_number"))
    val hash = body.need("code_hash")
    val request = codes[hash]?.takeIf { it.phone == phone && it.email == null } ?: fail(400, "CODE_HASH_NOT_FOUND", "The code has expired: request a new one")
    if (body.need("code") != data.smsCode) {
        // The app reads CODE_HASH_NOT_FOUND as "the attempts for this code are used up": only the
        // last wrong code drops the hash; one before it names the attempts left.
        val left = data.root.int("smsCodeAttempts")!! - ++request.wrongCodes
        if (left > 0) fail(400, "CODE_INVALID", "Wrong code, attempts left: $left")
        codes.remove(hash)
        fail(400, "CODE_HASH_NOT_FOUND", "Wrong code, no attempts left: request a new one")
    }
    codes.remove(hash)
    val known = users.values.firstOrNull { it.phone == phone }
    return tokens(known ?: newUser(phone)).apply { addProperty("new_client", known == null) }
}

private fun Backend.newUser(phone: String): User {
    val user = User(newId(), phone)
    val seed = data.root.objects("users").firstOrNull { phoneOf(it.need("phone")) == phone }
    seed?.o("name")?.let { user.profile.add("name", it) }
    (seed?.objects("accounts") ?: data.root.objects("newUserAccounts")).forEach {
        user.accounts += obj("id" to newId(), "type" to it.str("type"), "balance" to it.o("balance")!!.deepCopy())
    }
    data.root.objects("channels").forEach { user.channels[it.need("id")] = it.bool("subscribed") ?: false }
    users[user.id] = user
    return user
}

/** UserTokens / UserRefreshTokens: a fresh access token (expires) and refresh token (one use). */
private fun Backend.tokens(user: User): JsonObject {
    val access = "at-" + newId()
    val refresh = "rt-" + newId()
    val accessTtl = data.root.int("accessTokenTtlSeconds")!!
    sessions[access] = Session(user.id, System.currentTimeMillis() + accessTtl * 1000L)
    refreshTokens[refresh] = user.id
    return obj("access_token" to access, "access_token_ttl" to accessTtl, "refresh_token" to refresh, "refresh_token_ttl" to data.root.int("refreshTokenTtlSeconds"))
}

internal fun Backend.refresh(body: JsonObject): JsonObject {
    val userId = refreshTokens.remove(body.need("refresh_token")) ?: fail(401, "UNAUTHORIZED", "Unknown refresh token")
    return tokens(users[userId] ?: fail(401, "UNAUTHORIZED", "The user was removed"))
}

// ---- profile ----

internal fun Backend.updateProfileName(user: User, body: JsonObject): JsonObject {
    val name = body.needObj("name")
    user.profile.add("name", obj("first_name" to name.need("first_name"), "last_name" to name.str("last_name"), "middle_name" to name.str("middle_name")))
    return user.profile
}

internal fun Backend.sendEmailCode(user: User, body: JsonObject): JsonObject {
    val email = body.need("email").trim()
    if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) fail(400, "EMAIL_INVALID", "Invalid email")
    user.profile.addProperty("email_unconfirmed", email)
    return newId().also { codes[it] = CodeRequest(user.phone, user.id, email) }.let(::codeJson)
}

internal fun Backend.verifyEmail(user: User, body: JsonObject): JsonObject {
    val hash = body.need("code_hash")
    val request = codes[hash]?.takeIf { it.userId == user.id && it.email != null } ?: fail(400, "CODE_HASH_NOT_FOUND", "The code has expired: request a new one")
    if (body.need("code") != data.smsCode) fail(400, "CODE_HASH_NOT_FOUND", "Wrong code")
    codes.remove(hash)
    user.profile.addProperty("email", request.email)
    user.profile.add("email_unconfirmed", null)
    return user.profile
}

internal fun Backend.removeProfile(user: User) {
    users.remove(user.id)
    sessions.values.removeIf { it.userId == user.id }
    refreshTokens.values.removeIf { it == user.id }
}

internal fun Backend.bringFriendLink(user: User): String =
    data.root.o("environment")!!.need("dynamicLinkUrl") + "invite?ref=" + user.refCode

/** Stores an uploaded file after the size and extension checks (413, 400 FILE_EXTENSION_INVALID). */
internal fun Backend.store(part: Part): String {
    val upload = data.root.o("upload")!!
    if (part.bytes.size > upload.int("maxBytes")!!) fail(413, "FILE_TOO_LARGE", "The file is too large")
    val extension = part.filename.orEmpty().substringAfterLast('.', "").lowercase()
    if (upload.a("extensions").none { it.asString == extension }) fail(400, "FILE_EXTENSION_INVALID", "Files of type .$extension are not accepted")
    val mime = part.contentType?.takeUnless { it == "application/octet-stream" }
        ?: when (extension) { "pdf" -> "application/pdf"; "png" -> "image/png"; "heic" -> "image/heic"; else -> "image/jpeg" }
    return newId().also { files[it] = StoredFile(mime, part.bytes) }
}

internal fun Backend.fileUrl(id: String) = "$host/files/$id"

internal fun Backend.uploadPhoto(user: User, r: Request): JsonObject {
    val part = multipart(r.header("Content-Type"), r.body).firstOrNull { it.filename != null } ?: fail(400, "VALIDATION_ERROR", "file is required")
    user.profile.addProperty("photo", fileUrl(store(part)))
    return user.profile
}

private fun Backend.sign(text: String): String = Base64.getEncoder().encodeToString(
    Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(data.root.need("signingSecret").toByteArray(), "HmacSHA256")) }.doFinal(text.toByteArray())
)

/** Webim visitor fields, used as raw JSON by ChatSessionController. */
internal fun Backend.chatVerification(user: User): JsonObject {
    val name = user.profile.o("name")?.let { listOfNotNull(it.str("first_name"), it.str("last_name")).joinToString(" ") }
    val fields = obj("id" to user.id, "display_name" to (name ?: user.phone), "phone" to user.phone, "email" to user.profile.str("email"))
    return obj("fields" to fields, "expires" to System.currentTimeMillis() / 1000 + 3600, "hash" to sign(gsonText(fields)))
}

private fun Backend.gsonText(value: JsonObject) = gson.toJson(value)

// ---- cards and payments ----

internal fun Backend.removeCard(user: User, query: Map<String, String>) {
    if (!user.cards.removeIf { it.str("id") == query.need("card_id") }) notFound("Card")
}

internal fun Backend.saveCard(user: User) {
    user.cards += data.root.o("verifiedCard")!!.deepCopy().apply { addProperty("id", newId()) }
}

/** PaymentMethod (PaymentMethodKodable): what the payment SDK is started with. */
private fun paymentMethod(id: String, user: User, action: String, amount: Int, description: String, token: String? = null) = obj(
    "projectID" to "1", "paymentID" to id, "paymentAmount" to (amount * 100).toString(), "paymentCurrency" to "EUR",
    "paymentDescription" to description, "actionType" to action, "customerID" to user.id,
    "forcePaymentMethod" to null, "hideSavedWallets" to "false", "recurrentType" to null, "regionCode" to "GB", "token" to token,
)

internal fun Backend.verifyCard(user: User): JsonObject {
    val id = newId()
    payments[id] = Payment(user, "verify", null)
    if (paymentsPaid) saveCard(user)
    return paymentMethod(id, user, "Verify", 0, "Card verification")
}

internal fun Backend.sign(body: JsonObject): String = sign(body.need("request"))

/** The invoice the request names as {"invoice": {"id"}}; someone else's or unknown answers 404. */
internal fun Backend.invoiceOf(user: User, id: String): InvoiceRef =
    invoices[id]?.takeIf { it.user === user } ?: notFound("Invoice")

private fun due(invoice: JsonObject): Int = invoice.o("price_with_discount")!!.int("amount")!!

private fun Backend.payable(user: User, body: JsonObject): InvoiceRef {
    val ref = invoiceOf(user, body.needObj("invoice").need("id"))
    if (ref.invoice.str("status") != "New") fail(400, "INVALID_INVOICE_STATUS", "The invoice is ${ref.invoice.str("status")}")
    return ref
}

private fun Backend.startPayment(user: User, kind: String, ref: InvoiceRef, accountId: String? = null): String {
    val id = newId()
    payments[id] = Payment(user, kind, ref.invoice.need("id"), accountId)
    if (paymentsPaid) pay(ref)
    return id
}

internal fun Backend.payFromCard(user: User, body: JsonObject): JsonObject {
    val ref = payable(user, body)
    val card = user.cards.firstOrNull { it.str("id") == body.needObj("card").need("id") } ?: notFound("Card")
    val id = startPayment(user, "card", ref)
    return paymentMethod(id, user, "Sale", due(ref.invoice), ref.invoice.need("description"), "tok-" + card.need("id"))
}

internal fun Backend.payFromAccount(user: User, body: JsonObject) {
    val ref = payable(user, body)
    val account = user.accounts.firstOrNull { it.str("id") == body.needObj("account").need("id") } ?: notFound("Account")
    if (account.o("balance")!!.int("amount")!! < due(ref.invoice)) fail(400, "NOT_ENOUGH_GOLD", "Not enough funds on the account")
    startPayment(user, "account", ref, account.need("id"))
}

internal fun Backend.paymentScope(user: User, body: JsonObject): JsonObject {
    val fill = payable(user, body).invoice.str("type") == "Fill"
    return obj("methods" to data.root.a("paymentMethods").map { it.asString }.filterNot { fill && it == "payment/from-account" })
}

/** PaymentMethodResponse: a payment page on the stand-in that stays pending. */
internal fun Backend.hostedPayment(user: User, body: JsonObject, path: String): JsonObject {
    val id = startPayment(user, path.substringAfterLast('/'), payable(user, body))
    return obj("url" to "$host/pay/$id", "url_success" to "$host/pay/$id/success", "url_failed" to "$host/pay/$id/failed", "extra" to emptyMap<String, String>())
}

internal fun Backend.stripeGooglePay(user: User, body: JsonObject): Map<String, String> {
    val id = startPayment(user, "from-stripe-google", payable(user, body))
    return mapOf("client_secret" to "pi_${id.replace("-", "")}_secret_standin", "url_success" to "$host/pay/$id/success", "url_failed" to "$host/pay/$id/failed")
}

/** Marks an invoice paid (a test hook's call): debits the account it was paid from, credits a top-up. */
internal fun Backend.pay(ref: InvoiceRef) {
    val invoice = ref.invoice
    if (invoice.str("status") == "Paid") return
    val id = invoice.need("id")
    payments.values.firstOrNull { it.invoiceId == id && it.kind == "account" }?.let { payment ->
        ref.user.accounts.firstOrNull { it.str("id") == payment.accountId }?.o("balance")?.let { it.addProperty("amount", it.int("amount")!! - due(invoice)) }
    }
    if (invoice.str("type") == "Fill") {
        ref.user.accounts.firstOrNull { it.str("id") == ref.accountId }?.o("balance")?.let { it.addProperty("amount", it.int("amount")!! + due(invoice)) }
    }
    invoice.addProperty("status", "Paid")
    invoice.addProperty("updated", Dates.now(Dates.PLAIN))
    invoice.o("coupon")?.str("id")?.let { couponId -> ref.user.coupons.firstOrNull { it.str("id") == couponId }?.addProperty("status", "Used") }
    ref.order?.let { order ->
        if (order.objects("invoices").filter { it.str("type") == "Primary" }.all { it.str("status") == "Paid" }) order.addProperty("payment_status", "Paid")
    }
    message(ref.user, "INVOICE", "Invoice ${invoice.str("number")} paid", "Thank you for your payment.", mapOf("orderId" to ref.order?.str("id")))
}

// ---- invoices ----

/** Invoice (InvoiceKodable); the price with discount takes off the coupon's amount. */
internal fun Backend.newInvoice(type: String, price: JsonObject, description: String, coupon: JsonObject? = null): JsonObject {
    val amount = price.int("amount")!!
    val now = Dates.now(Dates.PLAIN)
    return obj(
        "id" to newId(), "type" to type, "status" to "New", "number" to "INV-%06d".format(++invoiceCount),
        "price" to price, "description" to description,
        "details" to listOf(obj("service" to description, "count" to 1, "price" to price)),
        "created" to now, "updated" to now, "ttl" to data.root.int("invoiceTtlSeconds"), "coupon" to coupon,
        "price_with_discount" to obj("amount" to maxOf(0, amount - (coupon?.o("amount")?.int("amount") ?: 0)), "currency" to price.str("currency")),
    )
}

/** Brings an invoice's ttl (seconds left to pay) up to date. */
internal fun Backend.fresh(invoice: JsonObject): JsonObject = invoice.apply {
    val created = Dates.parse(Dates.PLAIN, str("created"))?.time ?: System.currentTimeMillis()
    val left = (created + data.root.int("invoiceTtlSeconds")!! * 1000L - System.currentTimeMillis()) / 1000
    addProperty("ttl", if (str("status") == "New") maxOf(0L, left) else 0L)
}

internal fun Backend.createFillInvoice(user: User, body: JsonObject): JsonObject {
    val money = body.needObj("money")
    if ((money.int("amount") ?: 0) <= 0) fail(400, "VALIDATION_ERROR", "amount must be positive")
    val account = user.accounts.firstOrNull { it.str("id") == body.needObj("account").need("id") } ?: notFound("Account")
    val invoice = newInvoice("Fill", obj("amount" to money.int("amount"), "currency" to (money.str("currency") ?: "EUR")), "Account top-up")
    user.invoices += invoice
    invoices[invoice.need("id")] = InvoiceRef(user, invoice, null, account.need("id"))
    return invoice
}

internal fun Backend.document(name: String, lines: List<String>): JsonObject {
    documents[name] = lines
    return obj("value" to "$host/documents/$name.pdf")
}

private fun price(price: JsonObject?) = "${price?.int("amount")} ${price?.str("currency")}"

internal fun Backend.printInvoice(user: User, id: String): JsonObject {
    val invoice = invoiceOf(user, id).invoice
    return document("invoice-$id", listOf("Invoice ${invoice.str("number")}", invoice.str("description").orEmpty(),
        "Amount: ${price(invoice.o("price_with_discount"))}", "Status: ${invoice.str("status")}", "Date: ${invoice.str("updated")}"))
}

internal fun Backend.swiftPrint(user: User, body: JsonObject): JsonObject {
    val invoice = payable(user, body).invoice
    return document("swift-${invoice.str("id")}", listOf("Bill for invoice ${invoice.str("number")}", "Bill to: ${body.need("bill_to")}",
        "Address: ${body.str("address").orEmpty()}", "Amount: ${price(invoice.o("price_with_discount"))}", "Pay by SWIFT transfer."))
}

// ---- SWIFT templates ----

internal fun Backend.createSwift(user: User, body: JsonObject): JsonObject =
    obj("id" to newId(), "bill_to" to body.need("bill_to"), "address" to body.str("address")).also { user.swift += it }

internal fun Backend.updateSwift(user: User, body: JsonObject): JsonObject =
    (user.swift.firstOrNull { it.str("id") == body.need("id") } ?: notFound("SWIFT template")).apply {
        addProperty("bill_to", body.need("bill_to"))
        addProperty("address", body.str("address"))
    }

internal fun Backend.removeSwift(user: User, query: Map<String, String>) {
    if (!user.swift.removeIf { it.str("id") == query.need("id") }) notFound("SWIFT template")
}

// ---- coupons ----

private fun Backend.issueCoupon(user: User, template: JsonObject): JsonObject {
    val ttlDays = template.int("ttlDays") ?: 30
    val coupon = obj(
        "id" to newId(), "name" to template.str("name"), "description" to template.str("description"),
        "amount" to template.o("amount"), "image" to template.str("image"),
        "expire_at" to Dates.format(Dates.PLAIN, Date(System.currentTimeMillis() + ttlDays * 86_400_000L)),
        "ttl" to ttlDays * 86_400, "status" to "Issued",
    )
    user.coupons += coupon
    return coupon
}

/** Brings a coupon's ttl (seconds left) and an expired status up to date. */
internal fun freshCoupon(coupon: JsonObject) {
    val left = ((Dates.parse(Dates.PLAIN, coupon.str("expire_at"))?.time ?: 0L) - System.currentTimeMillis()) / 1000
    coupon.addProperty("ttl", maxOf(0L, left))
    if (left <= 0 && coupon.str("status") == "Issued") coupon.addProperty("status", "Expired")
}

internal fun Backend.couponByCode(user: User, body: JsonObject): JsonObject {
    val code = body.need("code").trim().uppercase()
    val template = data.root.objects("coupons").firstOrNull { it.str("code") == code } ?: fail(400, "CERTIFICATE_NOT_FOUND", "No coupon with this code")
    if (!user.redeemed.add(code)) fail(400, "INVALID_CERTIFICATE_STATUS", "This coupon has already been applied")
    return issueCoupon(user, template)
}

internal fun Backend.couponByRef(user: User, body: JsonObject): JsonObject {
    val ref = body.need("ref")
    users.values.firstOrNull { it.refCode == ref && it !== user } ?: fail(400, "COUPON_DATA_NOT_FOUND", "No referral with this code")
    if (!user.redeemed.add("ref")) fail(400, "INVALID_CERTIFICATE_STATUS", "A referral coupon has already been applied")
    return issueCoupon(user, data.root.o("referralCoupon")!!)
}

// ---- push messages, channels ----

internal fun Backend.message(user: User, type: String, title: String, body: String, extra: Map<String, String?>) {
    user.messages += obj(
        "id" to newId(), "title" to title, "body" to body, "data" to (extra.filterValues { it != null } + ("type" to type)),
        "createdAt" to Dates.now(Dates.ZONED), "read" to false,
    )
}

internal fun Backend.messageOf(user: User?, id: String): JsonObject =
    (user?.let { listOf(it) } ?: users.values).flatMap { it.messages }.firstOrNull { it.str("id") == id } ?: notFound("Message")

internal fun Backend.messageBatch(user: User, body: JsonObject) {
    val ids = body.a("ids").map { it.asString }.toSet()
    when (body.need("action")) {
        "delete" -> user.messages.removeIf { it.str("id") in ids }
        "mark" -> user.messages.filter { it.str("id") in ids }.forEach { it.addProperty("read", true) }
        else -> fail(400, "VALIDATION_ERROR", "Unknown action")
    }
}

internal fun Backend.channels(user: User): List<JsonObject> = data.root.objects("channels").map {
    obj("channel" to obj("id" to it.str("id"), "name" to it.str("name")), "subscribed" to (user.channels[it.need("id")] ?: false))
}

internal fun Backend.subscribeChannel(user: User, body: JsonObject, subscribed: Boolean) {
    val id = body.needObj("channel").need("id")
    if (data.root.objects("channels").none { it.str("id") == id }) notFound("Channel")
    user.channels[id] = subscribed
}
