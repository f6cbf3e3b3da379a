package ru.obrorio.flighttaxi.services.network

import java.lang.reflect.Proxy
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.generic.bind
import org.kodein.di.generic.singleton
import pro.sollarex.shu.getOrThrow
import pro.sollarex.shu.resource.ShuOperationException
import pro.sollarex.shu.resource.operations.call
import pro.sollarex.shu.resource.operations.list
import ru.obrorio.flighttaxi.core.config.RemoteConfig
import ru.obrorio.flighttaxi.core.config.RemoteConfigEnv
import ru.obrorio.flighttaxi.core.extensions.apiError
import ru.obrorio.flighttaxi.services.appsettings.AppSettingsService
import ru.obrorio.flighttaxi.services.network.errors.ApiErrors
import ru.obrorio.flighttaxi.services.network.errors.ApiFixedError
import ru.obrorio.flighttaxi.services.network.models.req.PhoneNumber
import ru.obrorio.flighttaxi.services.network.models.req.RefreshToken
import ru.obrorio.flighttaxi.services.network.models.res.UserRefreshTokens
import ru.obrorio.flighttaxi.services.repositories.envoironments.IEnvoironmentRepository

/**
 * The app's resources through ApiService against a local HTTP server on 127.0.0.1, with
 * middlewares set up as AuthModule and AppModule set theirs: bearer token, 401 refresh, API errors.
 */
class ApiServiceTest {

    companion object {
        private val server = MockWebServer()
        private var accessToken = "old-access"
        private var refreshToken = "old-refresh"

        @BeforeClass
        @JvmStatic
        fun setUp() {
            server.start(InetAddress.getByName("127.0.0.1"), 0)
            val settings = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppSettingsService::class.java)) { _, method, _ ->
                when (method.name) {
                    "getApiBaseUrl" -> server.url("/gamma/").toString()
                    "getAppId" -> "android_test"
                    "getItalianEnabled" -> false
                    else -> null
                }
            } as AppSettingsService
            val environments = object : IEnvoironmentRepository {
                override suspend fun fetch() = true
                override val environments = emptyList<RemoteConfigEnv>()
            }
            Kodein.global.addImport(Kodein.Module("ApiServiceTest") {
                bind<ApiService>() with singleton { ApiService(RemoteConfig(settings, environments)) }
            }, true)
            val apiService = service<ApiService>()
            apiService.addMiddleware {
                headers { if (it != AppDecoders.userRefreshTokens) mapOf("Authorization" to "Bearer $accessToken") else null }
                validateResponse { if (it.httpStatusCode == 401) throw ApiFixedError.AuthRequired() }
                recover { decoder, error ->
                    if (error.cause !is ApiFixedError.AuthRequired || decoder == AppDecoders.userRefreshTokens) throw error
                    RefreshTokenResponse.call(RefreshToken(refreshToken = refreshToken, fingerprint = "device")).getOrThrow()
                }
                success {
                    (it.value as? UserRefreshTokens)?.let { tokens ->
                        accessToken = tokens.accessToken
                        refreshToken = tokens.refreshToken
                    }
                }
            }
            apiService.addMiddleware {
                validateResponse { response -> response.apiError?.let { throw it } }
            }
        }

        @AfterClass
        @JvmStatic
        fun tearDown() {
            server.shutdown()
        }
    }

    @Test
    fun listableGetDecodesCountriesWithItsQuery() = runBlocking {
        server.enqueue(MockResponse().setBody("""[{"iso3":"ITA","name":"Italy","is_active":true},{"name":"Spain","iso3":"ESP","is_active":false}]"""))

        val countries = SearchCountryByName.list(mapOf("name" to "It", "page" to 1)).getOrThrow().value

        assertEquals(listOf("ITA", "ESP"), countries.map { it.iso3 })
        val url = server.takeRequest().requestUrl!!
        assertEquals("/gamma/country/search-by-name", url.encodedPath)
        assertEquals("It", url.queryParameter("name"))
        assertEquals("1", url.queryParameter("page"))
    }

    @Test
    fun rpcPostsThePhoneNumber() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"code_hash":"h1","timeout":60,"resend":30}"""))

        val code = SendCode.call(PhoneNumber("+390000")).getOrThrow().value

        assertEquals("h1", code.code)
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/gamma/auth/send-phone-code", request.path)
        assertEquals("""{"phone_number":"+390000"}""", request.body.readUtf8())
    }

    @Test
    fun unauthorizedRefreshesTheTokenThenRetries() = runBlocking {
        accessToken = "old-access"
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setBody("""{"access_token":"new-access","access_token_ttl":1,"refresh_token":"new-refresh","refresh_token_ttl":2}"""))
        server.enqueue(MockResponse().setBody("""[{"iso3":"ITA","name":"Italy","is_active":true}]"""))

        val countries = CountryList.list().getOrThrow().value

        assertEquals("Italy", countries.single().name)
        assertEquals("Bearer old-access", server.takeRequest().getHeader("Authorization"))
        val refresh = server.takeRequest()
        assertEquals("/gamma/auth/refresh-token", refresh.path)
        assertEquals(null, refresh.getHeader("Authorization"))
        assertEquals("Bearer new-access", server.takeRequest().getHeader("Authorization"))
        assertEquals("new-refresh", refreshToken)
    }

    @Test
    fun clientErrorSurfacesWithStatusAndErrorCode() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"message":"Wrong phone","code":"PHONE_INVALID"}"""))

        val error = runCatching { SendCode.call(PhoneNumber("1")).getOrThrow() }.exceptionOrNull() as ShuOperationException

        assertEquals(400, error.component2())
        assertEquals("PHONE_INVALID", (error.cause as ApiErrors).details.first().code)
        server.takeRequest()
        Unit
    }

    @Test
    fun digIntoReadsTheDataNode() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"data":[{"id":"t1","order_id":"o1","order_leg_id":"l1","type":"passport","status":"progress"}],"page":1}"""))

        val tickets = LegTicketList.list(mapOf("order_id" to "o1")).getOrThrow().value

        assertEquals("t1", tickets.single().id)
        assertEquals("o1", server.takeRequest().requestUrl!!.queryParameter("order_id"))
    }
}
