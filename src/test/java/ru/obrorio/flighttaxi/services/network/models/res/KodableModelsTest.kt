package ru.obrorio.flighttaxi.services.network.models.res

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import pro.sollarex.kodable.core.types.KodablePath
import pro.sollarex.kodable.core.utils.dekode
import pro.sollarex.kodable.core.utils.enkode

/**
 * The library through the app's own kodables.
 */
class KodableModelsTest {

    @Test
    fun readsKeysInAnyOrderAndSkipsUnknownOnes() {
        val code = CodeKodable.dekode(
            """{"resend": 30, "extra": {"a": [1, {"b": null}], "c": "d"}, "code_hash": "h1", "timeout": 60}"""
        )

        assertEquals(Code("h1", 60, 30), code)
    }

    @Test
    fun missingRequiredPropertyFailsWithItsName() {
        listOf(
            """{"code_hash": "h1", "resend": 30}""",
            """{"code_hash": "h1", "timeout": null, "resend": 30}"""
        ).forEach {
            try {
                CodeKodable.dekode(it)
                fail("read without timeout: $it")
            } catch (e: IllegalStateException) {
                assertTrue(e.message, e.message!!.contains("\"timeout\""))
            }
        }
    }

    @Test
    fun writtenValueReadsBack() {
        val country = Country("ITA", "Italy", true)
        val json = CountryKodable.enkode(country)

        assertEquals("""{"iso3":"ITA","name":"Italy","is_active":true}""", json)
        assertEquals(country, CountryKodable.dekode(json))

        val point = LatLng(51.5, -0.12)
        assertEquals(point, LatLngKodable.dekode(LatLngKodable.enkode(point)))
    }

    @Test
    fun readsListAndNestedObject() {
        val page = MessagesWithPaginationKodable.dekode(
            """
            {
              "pagination": {"total_count": 2, "page_count": 1, "current_page": 1, "per_page": 20},
              "data": [
                {"id": "m1", "title": "T1", "body": "B1", "data": {"typeId": "Order"}, "createdAt": "2020-01-02T10:00:00+0300", "read": false},
                {"id": "m2", "title": "T2", "body": "B2", "data": {}, "createdAt": "2020-01-03T10:00:00+0000", "read": true}
              ]
            }
            """
        )

        assertEquals(listOf("m1", "m2"), page.data.map { it.id })
        assertEquals(mapOf("typeId" to "Order"), page.data[0].data)
        assertEquals(1577948400000L, page.data[0].createdAt.time)
        assertEquals(true, page.data[1].read)
        assertEquals(2, page.pagination.totalCount)
        assertEquals(20, page.pagination.perPage)
    }

    @Test
    fun pathDigsIntoData() {
        val json = """{"status": "ok", "data": [{"id": "s1"}, {"id": "s2", "departure_date_from": null}], "more": 1}"""

        listOf(".data", "data").forEach {
            val subscriptions = EmptyLegSubscriptionKodable.list.dekode(json, KodablePath(it))
            assertEquals(listOf("s1", "s2"), subscriptions.map { s -> s.id })
        }
    }
}
