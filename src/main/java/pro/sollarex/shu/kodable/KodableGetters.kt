package pro.sollarex.shu.kodable

import pro.sollarex.kodable.core.IKodable

/**
 * Function forms of the decoder and encoder properties.
 */
internal fun <T> IKodable<T>.getDecoder(): KodableDecoder<T> = decoder

internal fun <T> IKodable<T>.getEncoder(): KodableEncoder<T> = encoder
