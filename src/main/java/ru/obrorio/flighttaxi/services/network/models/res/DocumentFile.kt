/*
 * Holds one document file as read by DocumentFileKodable; only comments may be null.
 */
package ru.obrorio.flighttaxi.services.network.models.res

@Suppress("MemberVisibilityCanBePrivate")
class DocumentFile(
    val id: String,
    val mime: String,
    val thumbnail: String,
    val source: String,
    val status: DocumentFileStatus,
    val comments: List<String>?
) {

}
