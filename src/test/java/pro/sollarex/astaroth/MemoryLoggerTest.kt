package pro.sollarex.astaroth

import org.junit.Assert.assertEquals
import org.junit.Test
import pro.sollarex.shu.Network

class MemoryLoggerTest {

    private object Other : LogType

    @Test
    fun keepsOnlyAllowedTypes() {
        // Set up as App.onCreate does.
        val memory = MemoryLogger().apply {
            config.allowedTypes += Network
        }
        Log += memory

        Log.log(android.util.Log.DEBUG, Network, "GET /orders")
        Log.log(android.util.Log.DEBUG, Other, "other")
        Log.log_verbose_error("no type")
        Log.log(android.util.Log.ERROR, Network, "POST /orders failed")

        assertEquals(listOf("GET /orders", "POST /orders failed"), memory.entries.map { it.message })
        assertEquals(listOf(Network, Network), memory.entries.map { it.type })
    }
}
