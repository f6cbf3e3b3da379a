/*
 * Create operations for resources that are both Creatable and ShuRWResource. The deferred form
 * only builds the POST, and create builds it and runs it.
 */
package pro.sollarex.shu.resource.operations

import com.github.kittinunf.fuel.core.Method
import pro.sollarex.shu.resource.ShuOperation
import pro.sollarex.shu.resource.ShuRWResource

/**
 * Builds a POST to path with no parameters, sending resource as the body through the resource's
 * encoder and decoder, and does not run it.
 */
fun <Resource, ResourceType : Any> Resource.deferredCreate(resource: ResourceType) where Resource : Creatable, Resource : ShuRWResource<ResourceType> =
    ShuOperation(origin, Method.POST, path, null, customHeaders, resource, resourceEncoder, resourceDecoder)

/**
 * Passes the frame at index 2 of a fresh stack trace to run, or null if the trace is shorter.
 */
suspend fun <Resource, ResourceType : Any> Resource.create(resource: ResourceType) where Resource : Creatable, Resource : ShuRWResource<ResourceType> =
    deferredCreate(resource).run(Throwable().stackTrace.getOrNull(2))
