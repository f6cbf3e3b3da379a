/*
 * Codec for Unit, used as the decoder for replies that carry no content.
 */
package pro.sollarex.shu.resource.operations

import kotlin.Unit
import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter

internal object UnitKodable : IKodable<Unit> {
    /**
     * Reads nothing from the reader, so every reply decodes to Unit.
     */
    override fun readValue(reader: JsonReader) {
    }

    /**
     * Defers to IKodable's default writeValue.
     */
    override fun writeValue(writer: JsonWriter, instance: Unit) {
        super.writeValue(writer, instance)
    }
}
