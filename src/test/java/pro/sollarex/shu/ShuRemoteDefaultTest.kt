package pro.sollarex.shu

import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.dekode
import pro.sollarex.shu.kodable.decoder
import pro.sollarex.shu.kodable.digInto
import pro.sollarex.shu.kodable.encoder
import pro.sollarex.shu.resource.Rpc
import pro.sollarex.shu.resource.ShuOperationException
import pro.sollarex.shu.resource.ShuROResource
import pro.sollarex.shu.resource.operations.Listable
import pro.sollarex.shu.resource.operations.call
import pro.sollarex.shu.resource.operations.list
import pro.sollarex.shu.resource.operations.listDeferred
import pro.sollarex.shu.resource.ro
import pro.sollarex.shu.resource.rpc

/**
 * ShuRemoteDefault against a local HTTP server on 127.0.0.1.
 */
class ShuRemoteDefaultTest {

    private class Item(val id: String, val name: String)

    private object ItemKodable : IKodable<Item> {
        override fun readValue(reader: JsonReader): Item {
            var id: String? = null
            var name: String? = null
            reader.iterateObject { key ->
                when (key) {
                    "id" -> id = StringKodable.readValueOrNull(reader)
                    "name" -> name = StringKodable.readValueOrNull(reader)
                    else -> reader.skipValue()
                }
            }
            return Item(id!!, name!!)
        }

        override fun writeValue(writer: JsonWriter, instance: Item) {
            writer.iterateObject(sequenceOf(
                objectProperty("id", instance.id) { StringKodable.writeValue(this, instance.id) },
                objectProperty("name", instance.name) { StringKodable.writeValue(this, instance.name) }
            ))
        }
    }

    private object ErrorCodeKodable : IKodable<String?> {
        override fun readValue(reader: JsonReader): String? {
            var code: String? = null
            reader.iterateObject { key -> if (key == "code") code = StringKodable.readValueOrNull(reader) else reader.skipValue() }
            return code
        }
    }

    private class Items(remote: ShuRemote) : ShuROResource<Item> by ro(remote, "/items/list", ItemKodable.decoder), Listable

    private val server = MockWebServer()
    private lateinit var remote: ShuRemoteDefault
    private lateinit var items: Items

    @Before
    fun setUp() {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        remote = ShuRemoteDefault(server.url("/api/").toString(), 5_000)
        items = Items(remote)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun listableGetDecodesModelsWithItsQuery() = runBlocking {
        server.enqueue(MockResponse().setBody("""[{"id":"1","name":"a"},{"name":"b","extra":[1],"id":"2"}]"""))

        val value = items.list(mapOf("page" to 2, "name" to "a b")).getOrThrow().value

        assertEquals(listOf("1:a", "2:b"), value.map { "${it.id}:${it.name}" })
        val url = server.takeRequest().requestUrl!!
        assertEquals("/api/items/list", url.encodedPath)
        assertEquals("2", url.queryParameter("page"))
        assertEquals("a b", url.queryParameter("name"))
    }

    @Test
    fun rpcPostsItsJsonBody() = runBlocking {
        val create = object : Rpc<Item, Item> by rpc(remote, "items/create", ItemKodable.encoder, ItemKodable.decoder) {}
        server.enqueue(MockResponse().setBody("""{"id":"9","name":"made"}"""))

        val made = create.call(Item("0", "new")).getOrThrow().value

        assertEquals("9", made.id)
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/api/items/create", request.path)
        assertEquals("""{"id":"0","name":"new"}""", request.body.readUtf8())
    }

    @Test
    fun unauthorizedIsRecoveredByRefreshingTheTokenAndRetrying() = runBlocking {
        var token = "old"
        val refreshDecoder = ItemKodable.decoder
        val refresh = object : Rpc<Item, Item> by rpc(remote, "/auth/refresh", ItemKodable.encoder, refreshDecoder) {}
        remote.addMiddleware {
            headers { mapOf("Authorization" to "Bearer $token") }
            validateResponse { if (it.httpStatusCode == 401) throw SecurityException() }
            recover { decoder, error ->
                if (error.cause !is SecurityException || decoder == refreshDecoder) throw error
                token = refresh.call(Item("refresh", token)).getOrThrow().value.name
            }
        }
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setBody("""{"id":"t","name":"new"}"""))
        server.enqueue(MockResponse().setBody("""[{"id":"1","name":"a"}]"""))

        val value = items.list().getOrThrow().value

        assertEquals("a", value.single().name)
        assertEquals("Bearer old", server.takeRequest().getHeader("Authorization"))
        assertEquals("/api/auth/refresh", server.takeRequest().path)
        assertEquals("Bearer new", server.takeRequest().getHeader("Authorization"))
    }

    @Test
    fun clientErrorSurfacesWithStatusAndBody() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(400).setBody("""{"message":"Not enough","code":"NOT_ENOUGH_GOLD"}"""))

        val error = runCatching { items.list().getOrThrow() }.exceptionOrNull()

        assertTrue(error is ShuOperationException)
        val failure = error as ShuOperationException
        assertEquals(400, failure.component2())
        assertEquals("NOT_ENOUGH_GOLD", dekode(ErrorCodeKodable, String(failure.rawResponse!!.body)))
    }

    @Test
    fun digIntoDecodesTheDataNode() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"meta":{"page":1},"data":[{"id":"1","name":"a"}]}"""))
        server.enqueue(MockResponse().setBody("""{"data":[{"id":"2","name":"b"}]}"""))

        val fromOperation = items.listDeferred().digInto(".data").run().getOrThrow().value
        val dataItems = object : ShuROResource<Item> by ro(remote, "/items/list", ItemKodable.decoder.digInto(".data")), Listable {}
        val fromDecoder = dataItems.list().getOrThrow().value

        assertEquals("a", fromOperation.single().name)
        assertEquals("b", fromDecoder.single().name)
    }
}
