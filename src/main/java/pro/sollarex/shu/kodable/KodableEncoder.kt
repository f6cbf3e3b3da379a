/*
 * Wraps an IKodable as an Encoder that turns values into text through enkode, building list and
 * dictionary encoders from the matching IKodable variants.
 */
package pro.sollarex.shu.kodable

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.utils.enkode
import pro.sollarex.shu.coders.Encoder

/**
 * Реализация энкодера на основе Kodable
 */
internal class KodableEncoder<T>(
        private val nesting: IKodable<T>
) : Encoder<T> {
    override fun encode(instance: T): String = enkode(nesting, instance)

    override val list: Encoder<List<T>>
        get() = KodableEncoder(nesting.list)

    override val dictionary: Encoder<Map<String, T>>
        get() = KodableEncoder(nesting.dictionary)
}

/**
 * Gives any IKodable its encoder directly.
 */
internal val <T> IKodable<T>.encoder: KodableEncoder<T>
    get() = KodableEncoder(this)
