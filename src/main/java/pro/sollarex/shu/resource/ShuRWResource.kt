package pro.sollarex.shu.resource

import pro.sollarex.shu.ShuRemote
import pro.sollarex.shu.coders.Coder

/**
 * A resource that is both read and written with one coder.
 */
interface ShuRWResource<T> : ShuROResource<T>, ShuWOResource<T>

fun <T> rw(origin: ShuRemote, path: String, coder: Coder<T>): ShuRWResource<T> =
    object : ShuRWResource<T> {
        override val origin = origin
        override val path = path
        override val customHeaders: Map<String, String>? = null
        override val resourceDecoder = { coder }
        override val resourceEncoder = { coder }
    }
