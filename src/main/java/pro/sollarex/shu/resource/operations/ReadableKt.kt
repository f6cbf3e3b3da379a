/*
 * Read operations for read-only Readable resources. The deferred form builds a GET for one item or
 * the bare path, and read runs it.
 */
package pro.sollarex.shu.resource.operations

import com.github.kittinunf.fuel.core.Method
import pro.sollarex.shu.resource.ShuOperation
import pro.sollarex.shu.resource.ShuROResource

/**
 * A null resourceId is dropped by listOfNotNull, so "users" with null gives "users" and with "7"
 * gives "users/7". There is no body, and the plain resource decoder is used.
 */
fun <Resource, ResourceType> Resource.deferredRead(
    resourceId: String? = null, parameters: Map<String, Any>? = null
) where Resource : Readable, Resource : ShuROResource<ResourceType> =

    ShuOperation(
            origin, Method.GET, listOfNotNull(path, resourceId).joinToString("/"),
            parameters, customHeaders, null,
            null, resourceDecoder
    )

/**
 * Runs the built GET, passing stack frame 2 or null.
 */
suspend fun <Resource, ResourceType> Resource.read(
        resourceId: String? = null, parameters: Map<String, Any>? = null
) where Resource : Readable, Resource : ShuROResource<ResourceType> =
        deferredRead(resourceId, parameters).run(Throwable().stackTrace.getOrNull(2))
