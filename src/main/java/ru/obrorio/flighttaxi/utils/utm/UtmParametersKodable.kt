package ru.obrorio.flighttaxi.utils.utm

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.writeValueOrNull

object UtmParametersKodable : IKodable<UtmParameters> {
    override fun readValue(reader: JsonReader): UtmParameters {
        var source: String? = null
        var campaign: String? = null
        var medium: String? = null
        reader.iterateObject {
            when (it) {
                "source" -> source = StringKodable.readValueOrNull(reader)
                "campaign" -> campaign = StringKodable.readValueOrNull(reader)
                "medium" -> medium = StringKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }
        return UtmParameters(source, campaign, medium)
    }

    override fun writeValue(writer: JsonWriter, instance: UtmParameters) {
        writer.iterateObject(sequenceOf(
            objectProperty("source", instance.source) { StringKodable.writeValueOrNull(this, instance.source) },
            objectProperty("campaign", instance.campaign) { StringKodable.writeValueOrNull(this, instance.campaign) },
            objectProperty("medium", instance.medium) { StringKodable.writeValueOrNull(this, instance.medium) },
        ))
    }
}
