/*
 * List operations for read-only Listable resources. The deferred form builds a GET on the
 * collection path, and list runs it and yields decoded elements.
 */
package pro.sollarex.shu.resource.operations

import com.github.kittinunf.fuel.core.Method
import pro.sollarex.shu.resource.ShuOperation
import pro.sollarex.shu.resource.ShuROResource

/**
 * Sends no body, passes the optional parameters through, and wraps the element decoder with .list
 * so the reply decodes as a list.
 */
fun <Resource, ResourceType> Resource.listDeferred(
        parameters: Map<String, Any>? = null
) where Resource : Listable, Resource : ShuROResource<ResourceType> =

    ShuOperation(
            origin, Method.GET, path,
            parameters, customHeaders, null,
            null, { resourceDecoder().list }
    )

/**
 * Runs the built GET, passing stack frame 2 or null.
 */
suspend fun <Resource, ResourceType> Resource.list(
        parameters: Map<String, Any>? = null
) where Resource : Listable, Resource : ShuROResource<ResourceType> =
        listDeferred(parameters).run(Throwable().stackTrace.getOrNull(2))
