/*
 * Delete operations for resources that are both Deletable and write-only with a Unit result. The
 * deferred form builds the DELETE, and delete runs it.
 */
package pro.sollarex.shu.resource.operations

import com.github.kittinunf.fuel.core.Method
import kotlin.Unit
import pro.sollarex.shu.kodable.getDecoder
import pro.sollarex.shu.resource.ShuOperation
import pro.sollarex.shu.resource.ShuWOResource

/**
 * Since resourceId is never null, the path becomes path plus "/" plus the id, e.g. "users" and
 * "42" give "users/42". The request has no body or encoder, and the reply decodes to Unit.
 */
fun <Resource> Resource.deferredDelete(resourceId: String) where Resource : Deletable, Resource : ShuWOResource<Unit> =
    ShuOperation(
        origin, Method.DELETE, listOfNotNull(path, resourceId).joinToString("/"),
        null, customHeaders, null, null, { UnitKodable.getDecoder() }
    )

/**
 * Runs the built DELETE, passing stack frame 2 or null.
 */
suspend fun <Resource> Resource.delete(resourceId: String) where Resource : Deletable, Resource : ShuWOResource<Unit> =
    deferredDelete(resourceId).run(Throwable().stackTrace.getOrNull(2))
