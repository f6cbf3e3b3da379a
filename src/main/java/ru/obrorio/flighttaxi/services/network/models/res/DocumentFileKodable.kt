/*
 * Reads a DocumentFile from one JSON object. Known keys are collected into nullable locals and all
 * other keys are skipped. The required fields are then checked and the object is built. The status
 * value is read by DocumentFileStatusKodable, and comments by a list reader over strings.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

object DocumentFileKodable : IKodable<DocumentFile> {
    override fun readValue(reader: JsonReader): DocumentFile {
        var id: String? = null
        var mime: String? = null
        var thumbnail: String? = null
        var source: String? = null
        var status: DocumentFileStatus? = null
        var comments: List<String>? = null
        // A key seen twice keeps its last value; a key never seen leaves its local null.
        reader.iterateObject { key: String ->
            when(key) {
                "id" -> id = readValueOrNull(StringKodable, reader)
                "mime" -> mime = readValueOrNull(StringKodable, reader)
                "thumbnail" -> thumbnail = readValueOrNull(StringKodable, reader)
                "source" -> source = readValueOrNull(StringKodable, reader)
                "status" -> status = readValueOrNull(DocumentFileStatusKodable, reader)
                "comments" -> comments = readValueOrNull(StringKodable.list, reader)
                else -> reader.skipValue()
            }
        }
        // comments is not checked, so an absent or null list passes through. If any of the other
        // five is still null, it fails here or at the !! below.
        propertyAssert(id, "id", "ru.obrorio.flighttaxi.services.network.models.res.DocumentFile")
        propertyAssert(mime, "mime", "ru.obrorio.flighttaxi.services.network.models.res.DocumentFile")
        propertyAssert(thumbnail, "thumbnail", "ru.obrorio.flighttaxi.services.network.models.res.DocumentFile")
        propertyAssert(source, "source", "ru.obrorio.flighttaxi.services.network.models.res.DocumentFile")
        propertyAssert(status, "status", "ru.obrorio.flighttaxi.services.network.models.res.DocumentFile")
        return DocumentFile(id!!, mime!!, thumbnail!!, source!!, status!!, comments)
    }
}
