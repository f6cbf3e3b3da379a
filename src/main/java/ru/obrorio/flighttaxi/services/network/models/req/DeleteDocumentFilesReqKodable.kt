/*
 * Serializes a DeleteDocumentFilesReq to JSON through its Out view. It writes ticket_id as a
 * string and file_id as a list of strings.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import kotlin.reflect.KClass

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty

object DeleteDocumentFilesReqKodable : IKodable<DeleteDocumentFilesReq> {
    override fun writeValue(writer: JsonWriter, instance: DeleteDocumentFilesReq) {
        // Key names are taken from the Out property references, so the snake_case property names
        // become the JSON keys.
        instance.Out().let { out ->
            writer.iterateObject(
                sequenceOf(
                    objectProperty(DeleteDocumentFilesReq.Out::ticket_id.name, out.ticket_id) {
                        StringKodable.writeValue(it, out.ticket_id)
                    },
                    objectProperty(DeleteDocumentFilesReq.Out::file_id.name, out.file_id) {
                        // This uses the list form of StringKodable because file_id holds every id
                        // from fileIds, even though the key name is singular.
                        StringKodable.list.writeValue(it, out.file_id)
                    },
                )
            )
        }
    }
}

@JvmName("DeleteDocumentFilesReqKodable_kodable")
fun KClass<DeleteDocumentFilesReq>.kodable(): IKodable<DeleteDocumentFilesReq> = DeleteDocumentFilesReqKodable
