/*
 * Update operations for Updatable read-write resources. The deferred form builds a PUT that
 * carries the resource, and update runs it.
 */
package pro.sollarex.shu.resource.operations

import com.github.kittinunf.fuel.core.Method
import pro.sollarex.shu.resource.ShuOperation
import pro.sollarex.shu.resource.ShuRWResource

/**
 * A null resourceId is dropped by listOfNotNull, so the PUT targets path itself. Otherwise it
 * targets path/id, e.g. "users/9". The body is encoded with resourceEncoder and the reply is
 * decoded with resourceDecoder.
 */
fun <Resource, ResourceType : Any> Resource.deferredUpdate(resourceId: String? = null, resource: ResourceType)
        where Resource : Updatable, Resource : ShuRWResource<ResourceType> =
        ShuOperation(
                origin, Method.PUT, listOfNotNull(path, resourceId).joinToString("/"),
                null, customHeaders, resource,
                resourceEncoder, resourceDecoder
        )

/**
 * Runs the built PUT, passing the frame at index 2 of a fresh stack trace, or null if the trace is
 * shorter.
 */
suspend fun <Resource, ResourceType : Any> Resource.update(resourceId: String? = null, resource: ResourceType)
        where Resource : Updatable, Resource : ShuRWResource<ResourceType> =
        deferredUpdate(resourceId, resource).run(Throwable().stackTrace.getOrNull(2))
