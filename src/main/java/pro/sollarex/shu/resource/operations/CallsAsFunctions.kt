package pro.sollarex.shu.resource.operations

import pro.sollarex.shu.resource.Rpc
import pro.sollarex.shu.resource.ShuROResource

/**
 * call and list with the resource as the first argument instead of the receiver.
 */
suspend fun <Resource : Rpc<RequestType, ResponseType>, RequestType : Any, ResponseType> call(resource: Resource, command: RequestType) =
    resource.deferredCall(command).run(Throwable().stackTrace.getOrNull(2))

suspend fun <Resource, ResourceType> list(
        resource: Resource, parameters: Map<String, Any>? = null
) where Resource : Listable, Resource : ShuROResource<ResourceType> =
        resource.listDeferred(parameters).run(Throwable().stackTrace.getOrNull(2))
