package pro.sollarex.shu.resource

import pro.sollarex.shu.ShuRemote
import pro.sollarex.shu.coders.Decoder

/**
 * A resource that is read from origin at path.
 */
interface ShuROResource<T> {
    val origin: ShuRemote
    val path: String
    val customHeaders: Map<String, String>?
    val resourceDecoder: () -> Decoder<T>
}

fun <T> ro(origin: ShuRemote, path: String, decoder: Decoder<T>): ShuROResource<T> =
    object : ShuROResource<T> {
        override val origin = origin
        override val path = path
        override val customHeaders: Map<String, String>? = null
        override val resourceDecoder = { decoder }
    }
