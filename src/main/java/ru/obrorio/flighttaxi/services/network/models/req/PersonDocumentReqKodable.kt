/*
 * Writes a PersonDocumentReq as a JSON object holding a nested person object and a nested passport
 * object. Both come from one Out instance and are written by PersonRequestKodable and then
 * PassportRequestKodable.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import kotlin.sequences.sequenceOf
import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty

object PersonDocumentReqKodable : IKodable<PersonDocumentReq> {
    override fun writeValue(writer: JsonWriter, instance: PersonDocumentReq) {
        // Out builds its person and passport values when it is created, so one instance serves
        // both properties.
        val out = instance.Out()

        writer.iterateObject(sequenceOf(
            objectProperty("person", out.person) {
                PersonRequestKodable.writeValue(it, out.person)
            },
            objectProperty("passport", out.passport) {
                PassportRequestKodable.writeValue(it, out.passport)
            }
        ))
    }
}
