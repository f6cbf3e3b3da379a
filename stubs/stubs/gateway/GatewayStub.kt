// Stand-in for the payment gateway the bundled payment SDK (com.weldaza.sdk) talks to, which can't
// be had here: a plain HTTP server on 127.0.0.1 (the JDK's
// com.sun.net.httpserver) answering the SDK's init, status, card/*, google-pay/*, aps/*, banks/*,
// cash/*, clarification, info/convert-currency and customer/account-delete calls from what the
// request carries, and serving the pages it hands out (hosted payment page, 3-D Secure, redirect).
// It is billing: every payment is declined (unpaid) unless a test's own call sets the outcome.
// It offers no WebSocket: the SDK's socket only mirrors what status polling reports, and an empty
// socket address (socketUrl) turns it off.
package stubs.gateway

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class GatewayStub private constructor(private val server: HttpServer, private val executor: ExecutorService, secret: String) {
    private val gateway = Gateway("http://127.0.0.1:${server.address.port}", secret)

    val port: Int get() = server.address.port

    /** The SDK's API address (ECMPActivity's URL_EXTRA); Retrofit needs the trailing slash. */
    val apiUrl: String get() = "${gateway.host}/v1/"

    /** The SDK's socket address (SOCKET_EXTRA): empty, so the SDK opens no socket. */
    val socketUrl: String get() = ""

    /** Test hook: how payments started from now on end; DECLINE (unpaid) unless a test sets another. */
    var outcome: Outcome
        get() = synchronized(gateway) { gateway.outcome }
        set(value) = synchronized(gateway) { gateway.outcome = value }

    /** Test hook: the payment method codes init offers (a force_payment_method narrows them); card only by default. */
    var methods: List<String>
        get() = synchronized(gateway) { gateway.methods }
        set(value) = synchronized(gateway) { gateway.methods = value }

    /** Test hook: every call so far, as (path, JSON body). */
    val requests: List<Pair<String, JsonObject>> get() = synchronized(gateway) { gateway.requests.toList() }

    /** Test hook: the signature the merchant's backend gives for ECMPPaymentInfo.getParamsForSignature(). */
    fun sign(paramsForSignature: String): String = gateway.sign(paramsForSignature)

    /** Test hook: a card the customer saved earlier; init lists it unless the payment hides saved wallets. */
    fun addSavedCard(customerId: String, number: String): JsonObject = gateway.addSavedCard(customerId, number)

    /** Test hook: the bank's 3-D Secure page was passed (as its term URL being reached does), after a cascade too. */
    fun passThreeDs() = gateway.completeStep(Outcome.THREE_DS)

    /** Test hook: the customer went through the redirect page (as loading it does). */
    fun completeRedirect() = gateway.completeStep(Outcome.REDIRECT)

    fun stop() {
        server.stop(0)
        executor.shutdownNow()
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.path.replace(Regex("/+"), "/").trimEnd('/')
            val (status, type, body) = if (path.startsWith("/v1/")) api(path, exchange.requestBody.readBytes()) else page(path)
            exchange.responseHeaders.add("Content-Type", type)
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
        } finally {
            exchange.close()
        }
    }

    private fun api(path: String, bytes: ByteArray): Triple<Int, String, String> {
        val type = "application/json; charset=utf-8"
        return try {
            val text = String(bytes, Charsets.UTF_8)
            val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).let { if (it.isJsonObject) it.asJsonObject else JsonObject() }
            Triple(200, type, gateway.gson.toJson(gateway.serve(path, body)))
        } catch (e: GatewayFail) {
            Triple(e.status, type, gateway.gson.toJson(obj("errors" to listOf(e.message), "status" to "error", "code" to e.code)))
        } catch (e: Exception) {
            Triple(500, type, gateway.gson.toJson(obj("errors" to listOf(e.toString()), "status" to "error", "code" to "500")))
        }
    }

    /** The pages the SDK's web views open; reaching the 3-D Secure term URL or the redirect page completes that step. */
    private fun page(path: String): Triple<Int, String, String> {
        val html = "text/html; charset=utf-8"
        return when {
            path == "/acs" -> Triple(200, html, "<html><body onload=\"document.forms[0].submit()\"><p>Stand-in 3-D Secure</p>" +
                "<form method=\"POST\" action=\"${gateway.host}/term\"></form></body></html>")
            path == "/term" -> {
                gateway.completeStep(Outcome.THREE_DS)
                Triple(200, html, "<html><body><p>3-D Secure passed</p></body></html>")
            }
            path == "/redirect" -> {
                gateway.completeStep(Outcome.REDIRECT)
                Triple(200, html, "<html><body><p>Stand-in payment page</p></body></html>")
            }
            path.startsWith("/page/") -> Triple(200, html, "<html><body><p>Stand-in hosted payment page: ${path.removePrefix("/page/")}</p></body></html>")
            path == "/return" || path.startsWith("/voucher/") -> Triple(200, html, "<html><body></body></html>")
            else -> Triple(404, html, "")
        }
    }

    companion object {
        /**
         * Starts on 127.0.0.1; port 0 takes a free port. secret is the project's signing secret, the
         * one the backend stand-in signs payment infos with (stubs/backend/data.json "signingSecret").
         */
        fun start(port: Int = 0, secret: String = "stand-in-signing-secret"): GatewayStub {
            val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
            val executor = Executors.newCachedThreadPool { runnable -> Thread(runnable, "gateway-stub").apply { isDaemon = true } }
            server.executor = executor
            val stub = GatewayStub(server, executor, secret)
            server.createContext("/", stub::handle)
            server.start()
            return stub
        }

        /** Runs the stand-in alone: prints its API address, serves until killed. Optional argument: the port. */
        @JvmStatic
        fun main(args: Array<String>) {
            val stub = start(args.firstOrNull()?.toInt() ?: 0)
            println("Payment gateway stand-in: ${stub.apiUrl}")
            Thread.currentThread().join()
        }
    }
}
