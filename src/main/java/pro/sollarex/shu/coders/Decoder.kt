package pro.sollarex.shu.coders

/**
 * Декодер объектов типа T
 */
interface Decoder<T> {
    /**
     * Derived decoders for a JSON array and a JSON object with string keys of T.
     */
    val list: Decoder<List<T>>
    val dictionary: Decoder<Map<String, T>>

    /**
     * Parses the whole string into one T.
     */
    fun decode(from: String): T
}
