package pro.sollarex.shu.coders

/**
 * Кодер и декодер объектов типа T
 */
interface Coder<T> : Decoder<T>, Encoder<T> {
    /**
     * Narrows the inherited list and dictionary to full coders, so a derived coder can both encode
     * and decode.
     */
    override val dictionary: Coder<Map<String, T>>
    override val list: Coder<List<T>>
}
