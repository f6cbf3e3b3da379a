/*
 * Wraps an IKodable as a full Coder, encoding through enkode and decoding through dekode with an
 * optional JSON path.
 */
package pro.sollarex.shu.kodable

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.types.KodablePath
import pro.sollarex.kodable.core.utils.dekode
import pro.sollarex.kodable.core.utils.enkode
import pro.sollarex.shu.coders.Coder

/**
 * Реализация кодера на основе Kodable
 */
internal class KodableCoder<T>(
        private val nesting: IKodable<T>,
        override val jsonPath: KodablePath? = null
) : InnerCoder<T> {
    override fun encode(instance: T): String = enkode(nesting, instance)

    /**
     * List and dictionary coders are built from the matching IKodable variants and keep this
     * coder's JSON path.
     */
    override val list: Coder<List<T>>
        get() = KodableCoder(nesting.list, jsonPath)

    override val dictionary: Coder<Map<String, T>>
        get() = KodableCoder(nesting.dictionary, jsonPath)

    override fun decode(from: String): T = dekode(nesting, from, jsonPath)

    /**
     * The new path replaces any current one rather than being joined to it.
     */
    override fun digInto(path: String): KodableCoder<T> = KodableCoder(nesting, KodablePath(path))
}


internal val <T> IKodable<T>.coder: KodableCoder<T>
    get() = KodableCoder(this)
