package pro.sollarex.shu.resource

import pro.sollarex.shu.ShuRemote
import pro.sollarex.shu.coders.Decoder
import pro.sollarex.shu.coders.Encoder
import pro.sollarex.shu.resource.operations.deferredCall

/**
 * A remote procedure at path: a Req is sent, a Res comes back.
 */
interface Rpc<Req, Res> {
    val origin: ShuRemote
    val path: String
    val customHeaders: Map<String, String>?
    val requestEncoder: () -> Encoder<Req>
    val requestDecoder: () -> Decoder<Res>
}

fun <Req, Res> rpc(origin: ShuRemote, path: String, encoder: Encoder<Req>, decoder: Decoder<Res>): Rpc<Req, Res> =
    object : Rpc<Req, Res> {
        override val origin = origin
        override val path = path
        override val customHeaders: Map<String, String>? = null
        override val requestEncoder = { encoder }
        override val requestDecoder = { decoder }
    }

/**
 * The remote as receiver: an rpc at path on this remote.
 */
@JvmName("rpcOnRemote")
fun <Req, Res> ShuRemote.rpc(path: String, requestEncoder: Encoder<Req>, requestDecoder: Decoder<Res>): Rpc<Req, Res> =
    rpc(this, path, requestEncoder, requestDecoder)

/**
 * Same as the call in operations: POSTs the command, with frame 2 as the call site.
 */
suspend fun <Resource : Rpc<RequestType, ResponseType>, RequestType : Any, ResponseType> Resource.call(command: RequestType) =
    deferredCall(command).run(Throwable().stackTrace.getOrNull(2))
