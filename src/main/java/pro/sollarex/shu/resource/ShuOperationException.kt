package pro.sollarex.shu.resource

/**
 * A failed operation: what failed it and, when a response came, that response.
 */
class ShuOperationException(
    override val cause: Throwable,
    val rawResponse: ShuRawResponse?
) : Exception(cause) {
    /**
     * The HTTP status code of the failed operation, or null without a response.
     */
    operator fun component2(): Int? = rawResponse?.httpStatusCode
}
