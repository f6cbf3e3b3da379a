package pro.sollarex.shu.resource

/**
 * The response as it came: status code (null when none was received) and body bytes.
 */
class ShuRawResponse(
    val httpStatusCode: Int?,
    val body: ByteArray
)
