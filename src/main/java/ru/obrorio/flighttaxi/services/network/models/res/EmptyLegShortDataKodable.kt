/*
 * Reads an EmptyLegShortData from a JSON object. Each key's value is captured into a nullable
 * local and unknown keys are skipped. Both fields are then checked and passed to the constructor.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert

/**
 * Parsable object map:
 * <pre>
 *  ┏ JsonReader
 *  ┗━┓ EmptyLegShortData object {}
 *    ┣━━ id property String
 *    ┗━━ companyId property String
 * </pre>
 */
internal object EmptyLegShortDataKodable : IKodable<EmptyLegShortData> {

    /**
     * Parsing fails when "id" or "company_id" is missing or null, because the !! below throws on
     * null. If a key repeats, its last value wins.
     */
    override fun readValue(reader: JsonReader): EmptyLegShortData {
        var pId: String? = null
        var pCompanyId: String? = null

        reader.iterateObject { label ->
            when (label) {
                "id" -> pId = StringKodable.readValueOrNull(reader)
                "company_id" -> pCompanyId = StringKodable.readValueOrNull(reader)

                else -> reader.skipValue()
            }
        }

        // The JSON key is "company_id", but the name given here is the Kotlin property name.
        propertyAssert(pId, "id", "ru.obrorio.flighttaxi.services.network.models.res.EmptyLegShortData")
        propertyAssert(pCompanyId, "companyId", "ru.obrorio.flighttaxi.services.network.models.res.EmptyLegShortData")

        val lId: String = pId!!
        val lCompanyId: String = pCompanyId!!

        return EmptyLegShortData(
            id = lId,
            companyId = lCompanyId
        )
    }
}
