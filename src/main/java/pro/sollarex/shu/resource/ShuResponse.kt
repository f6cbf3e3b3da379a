package pro.sollarex.shu.resource

/**
 * A decoded value together with the raw response it was decoded from.
 */
class ShuResponse<T>(
    val value: T,
    val rawResponse: ShuRawResponse
)
