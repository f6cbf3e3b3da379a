// Stand-in for the app's backend API, which can't be had here (see BackendStub): the JSON, date,
// paging, multipart and document helpers it answers with.
package stubs.backend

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

/** An answer other than 2xx; the body is the app's ApiError shape: {"message", "code"}. */
internal class ApiFail(val status: Int, val code: String, message: String) : Exception(message)

internal fun fail(status: Int, code: String, message: String): Nothing = throw ApiFail(status, code, message)

internal fun notFound(what: String): Nothing = fail(404, "NOT_FOUND", "$what not found")

internal fun newId(): String = UUID.randomUUID().toString()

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
    JsonObject().apply { properties.forEach { (k, v) -> add(k, json(v)) } }

internal fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString
internal fun JsonObject.int(key: String): Int? = get(key)?.takeIf { it.isJsonPrimitive }?.asString?.toDoubleOrNull()?.toInt()
internal fun JsonObject.dbl(key: String): Double? = get(key)?.takeIf { it.isJsonPrimitive }?.asString?.toDoubleOrNull()
internal fun JsonObject.bool(key: String): Boolean? = get(key)?.takeIf { it.isJsonPrimitive }?.asBoolean
internal fun JsonObject.o(key: String): JsonObject? = get(key)?.takeIf { it.isJsonObject }?.asJsonObject
internal fun JsonObject.a(key: String): List<JsonElement> = get(key)?.takeIf { it.isJsonArray }?.asJsonArray?.toList().orEmpty()
internal fun JsonObject.objects(key: String): List<JsonObject> = a(key).filter { it.isJsonObject }.map { it.asJsonObject }

/** A required string of a request body; missing gives 400. */
internal fun JsonObject.need(key: String): String =
    str(key)?.takeIf { it.isNotEmpty() } ?: fail(400, "VALIDATION_ERROR", "$key is required")

internal fun JsonObject.needObj(key: String): JsonObject = o(key) ?: fail(400, "VALIDATION_ERROR", "$key is required")

internal fun Map<String, String>.need(key: String): String =
    get(key)?.takeIf { it.isNotEmpty() } ?: fail(400, "VALIDATION_ERROR", "$key is required")

/** The date formats of the app's kodables, read and written in UTC so that strings round-trip. */
internal object Dates {
    const val ISO = "yyyy-MM-dd'T'HH:mm:ss"       // DateKodable
    const val PLAIN = "yyyy-MM-dd HH:mm:ss"       // StupidDateKodable (invoices, coupons)
    const val DAY = "yyyy-MM-dd"                  // ExcludeDateKodeble (persons, passports)
    const val ZONED = "yyyy-MM-dd'T'HH:mm:ssZ"    // DateKodableWithZone (push messages)

    private fun formatter(pattern: String) =
        SimpleDateFormat(pattern, Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }

    fun format(pattern: String, date: Date): String = formatter(pattern).format(date)

    fun parse(pattern: String, text: String?): Date? =
        text?.let { runCatching { formatter(pattern).parse(it) }.getOrNull() }

    fun now(pattern: String): String = format(pattern, Date())

    /** A duration in minutes as the "HH:mm:ss" that the app parses (LocalTime, and "HH:mm:ss" for legs). */
    fun hoursMinutes(minutes: Long): String = "%02d:%02d:00".format(minutes / 60, minutes % 60)
}

/** The {"data": [...], "pagination": {...}} page that the *WithPagination kodables read. */
internal fun page(items: List<JsonElement>, query: Map<String, String>, defaultPerPage: Int = 20): JsonObject {
    val perPage = query["per_page"]?.toIntOrNull()?.takeIf { it > 0 } ?: defaultPerPage
    val current = query["page"]?.toIntOrNull()?.takeIf { it > 0 } ?: 1
    return obj(
        "data" to items.drop((current - 1) * perPage).take(perPage),
        "pagination" to obj(
            "total_count" to items.size,
            "page_count" to (items.size + perPage - 1) / perPage,
            "current_page" to current,
            "per_page" to perPage,
        ),
    )
}

internal class Part(val name: String, val filename: String?, val contentType: String?, val bytes: ByteArray)

/** Splits a multipart/form-data body (the Fuel uploads) into its parts. */
internal fun multipart(contentType: String?, body: ByteArray): List<Part> {
    val boundary = contentType?.substringAfter("boundary=", "")?.substringBefore(';')?.trim('"', ' ')
        ?.takeIf { it.isNotEmpty() } ?: fail(400, "VALIDATION_ERROR", "multipart/form-data expected")
    val delimiter = "--$boundary".toByteArray()
    val headerEnd = "\r\n\r\n".toByteArray()
    val parts = mutableListOf<Part>()
    var at = indexOf(body, delimiter, 0)
    while (at >= 0) {
        val start = at + delimiter.size + 2
        val next = indexOf(body, delimiter, start)
        if (next < 0) break
        val headersEnd = indexOf(body, headerEnd, start)
        if (headersEnd in start until next) {
            val headers = String(body, start, headersEnd - start, Charsets.UTF_8).split("\r\n")
            val disposition = headers.firstOrNull { it.startsWith("content-disposition", true) }.orEmpty()
            val name = Regex("\\bname=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1).orEmpty()
            val filename = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            val type = headers.firstOrNull { it.startsWith("content-type", true) }?.substringAfter(':')?.trim()
            parts += Part(name, filename, type, body.copyOfRange(headersEnd + headerEnd.size, maxOf(headersEnd + headerEnd.size, next - 2)))
        }
        at = next
    }
    return parts
}

private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
    outer@ for (i in from..data.size - pattern.size) {
        for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
        return i
    }
    return -1
}

/** A one-page PDF with the given lines, for the prints the app opens (orders, invoices, SWIFT bills). */
internal fun pdf(lines: List<String>): ByteArray {
    val text = lines.mapIndexed { i, line ->
        val safe = line.map { if (it.code in 32..126) it else '?' }.joinToString("")
            .replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
        "BT /F1 14 Tf 72 ${740 - i * 22} Td ($safe) Tj ET"
    }.joinToString("\n")
    val objects = listOf(
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
        "<< /Length ${text.length} >>\nstream\n$text\nendstream",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
    )
    val out = StringBuilder("%PDF-1.4\n")
    val offsets = objects.mapIndexed { i, o -> out.length.also { out.append("${i + 1} 0 obj\n$o\nendobj\n") } }
    val xref = out.length
    out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
    out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return out.toString().toByteArray(Charsets.ISO_8859_1)
}

/** The one picture served for every image URL of the reference data (a grey pixel). */
internal val PNG: ByteArray = Base64.getDecoder().decode(
    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGOYN28eAAO4AdvqohIbAAAAAElFTkSuQmCC"
)
