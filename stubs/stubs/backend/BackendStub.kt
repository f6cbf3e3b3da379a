// Stand-in for the app's backend API, which can't be had here: a
// plain HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver) that serves every endpoint
// the app calls, with the JSON its kodables read and write. It keeps what the app creates in
// memory, takes its reference data from stubs/backend/data.json, and is billing for payments:
// they stay unpaid unless a test's own call (setPaid, paymentsPaid) pays them.
package stubs.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class BackendStub private constructor(private val server: HttpServer, private val executor: ExecutorService) {
    private val backend = Backend("http://127.0.0.1:${server.address.port}")

    val port: Int get() = server.address.port

    /** The app's apiBaseUrl (AppSettingsService); the app appends paths with and without a leading slash. */
    val baseUrl: String get() = "${backend.host}/gamma/"

    /**
     * Stands in for the settings server's address (SettingsApiService): GET settingsUrl +
     * "/settings.json" answers {"envoironments": [...]} listing this server.
     */
    val settingsUrl: String get() = "${backend.host}/enviroment"

    fun stop() {
        server.stop(0)
        executor.shutdownNow()
    }

    /** Test hook: while true, every payment call pays its invoice (or saves the verified card) at once. */
    var paymentsPaid: Boolean
        get() = synchronized(backend) { backend.paymentsPaid }
        set(value) = synchronized(backend) { backend.paymentsPaid = value }

    /**
     * Test hook: pays an invoice (by its id, or by the paymentID of a payment call; a card
     * verification's paymentID saves the card). False when nothing has that id.
     */
    fun setPaid(id: String): Boolean = backend.setPaid(id)

    /** Test hook: every access token given so far answers 401 from now on, until refreshed. */
    fun expireAccessToken() = backend.expireAccessTokens()

    /** Test hook: the API path (e.g. "/profile/get", or "*" for all) answers this status (426, 403...); null clears it. */
    fun forceStatus(path: String, code: Int?) = backend.forceStatus(path, code)

    /** Test hook: the operator changed a leg; the keys are LegChangesKodable's (e.g. "departure_date", "pax"). */
    fun setLegChanges(legId: String, changes: Map<String, Any?>) = backend.setLegChanges(legId, changes)

    private fun handle(it: HttpExchange) {
        try {
            val uri = it.requestURI
            val query = uri.rawQuery.orEmpty().split('&').filter(String::isNotEmpty).associate { pair ->
                URLDecoder.decode(pair.substringBefore('='), "UTF-8") to URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
            }
            val method = it.requestHeaders.getFirst("X-HTTP-Method-Override")?.uppercase() ?: it.requestMethod.uppercase()
            val path = uri.path.replace(Regex("/+"), "/").trimEnd('/')
            val response = try {
                backend.serve(Request(method, path, query, it.requestHeaders, it.requestBody.readBytes()))
            } catch (e: Exception) {
                Response(500, "application/json; charset=utf-8", backend.gson.toJson(obj("message" to e.toString(), "code" to "INTERNAL")).toByteArray())
            }
            it.responseHeaders.add("Content-Type", response.contentType)
            it.sendResponseHeaders(response.status, if (response.body.isEmpty()) -1 else response.body.size.toLong())
            if (response.body.isNotEmpty()) it.responseBody.write(response.body)
        } finally {
            it.close()
        }
    }

    companion object {
        /** Starts on 127.0.0.1; port 0 takes a free port. */
        fun start(port: Int = 0): BackendStub {
            val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
            val executor = Executors.newCachedThreadPool { runnable -> Thread(runnable, "backend-stub").apply { isDaemon = true } }
            server.executor = executor
            val stub = BackendStub(server, executor)
            server.createContext("/", stub::handle)
            // Started from a daemon thread, so that its dispatcher thread is a daemon too and a
            // test that does not stop it does not keep the JVM alive.
            Thread { server.start() }.apply { isDaemon = true; start(); join() }
            return stub
        }

        /** Runs the stand-in alone: prints its base URL and settings URL, serves until killed. Optional argument: the port. */
        @JvmStatic
        fun main(args: Array<String>) {
            val stub = start(args.firstOrNull()?.toInt() ?: 0)
            println("Backend stand-in: apiBaseUrl ${stub.baseUrl}")
            println("Settings server stand-in: ${stub.settingsUrl}/settings.json")
            Thread.currentThread().join()
        }
    }
}
