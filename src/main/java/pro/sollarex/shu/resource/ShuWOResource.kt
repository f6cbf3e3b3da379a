package pro.sollarex.shu.resource

import pro.sollarex.shu.ShuRemote
import pro.sollarex.shu.coders.Encoder

/**
 * A resource that is written to origin at path.
 */
interface ShuWOResource<T> {
    val origin: ShuRemote
    val path: String
    val customHeaders: Map<String, String>?
    val resourceEncoder: () -> Encoder<T>
}

fun <T> wo(origin: ShuRemote, path: String, encoder: Encoder<T>): ShuWOResource<T> =
    object : ShuWOResource<T> {
        override val origin = origin
        override val path = path
        override val customHeaders: Map<String, String>? = null
        override val resourceEncoder = { encoder }
    }
