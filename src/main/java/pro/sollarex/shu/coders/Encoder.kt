package pro.sollarex.shu.coders

/**
 * Кодер объектов типа T
 */
interface Encoder<T> {
    /**
     * Derived encoders for a list and for a string-keyed map of T.
     */
    val list: Encoder<List<T>>
    val dictionary: Encoder<Map<String, T>>

    /**
     * Serializes one T to a string.
     */
    fun encode(instance: T): String
}
