/*
 * Converts CouponStatus to and from JSON strings using the constant names unchanged.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter

object CouponStatusKodable : IKodable<CouponStatus> {

    /**
     * valueOf is case-sensitive, so "issued" throws IllegalArgumentException.
     */
    override fun readValue(reader: JsonReader): CouponStatus = CouponStatus.valueOf(reader.readString())

    override fun writeValue(writer: JsonWriter, instance: CouponStatus) {
        writer.writeString(instance.name)
    }
}
