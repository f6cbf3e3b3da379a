/*
 * Builds a Coupon from a JSON object. It reads each known key into a local, skips any other key,
 * then requires five fields before it constructs the Coupon.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import java.util.Date

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.defaults.IntKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.utils.propertyAssert

import ru.obrorio.flighttaxi.services.network.StupidDateKodable

object CouponKodable : IKodable<Coupon> {

    override fun readValue(reader: JsonReader): Coupon {
        // Every local starts null so that the checks after the loop can tell which keys were
        // absent.
        var id: String? = null
        var name: String? = null
        var description: String? = null
        var amount: Price? = null
        var image: String? = null
        var expireAt: Date? = null
        var ttl: Int? = null
        var status: CouponStatus? = null

        // Keys may come in any order. A repeated key overwrites the earlier value.
        reader.iterateObject {
            when (it) {
                "id" -> id = StringKodable.readValueOrNull(reader)
                "name" -> name = StringKodable.readValueOrNull(reader)
                "description" -> description = StringKodable.readValueOrNull(reader)
                "amount" -> amount = PriceKodable.readValueOrNull(reader)
                "image" -> image = StringKodable.readValueOrNull(reader)
                "expire_at" -> expireAt = StupidDateKodable.readValueOrNull(reader)
                "ttl" -> ttl = IntKodable.readValueOrNull(reader)
                "status" -> status = CouponStatusKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        // Only id, name, description, amount and status pass through propertyAssert with their key
        // and the Coupon class name. Image, expire_at and ttl may stay null.
        propertyAssert(id, "id", "ru.obrorio.flighttaxi.services.network.models.res.Coupon")
        propertyAssert(name, "name", "ru.obrorio.flighttaxi.services.network.models.res.Coupon")
        propertyAssert(description, "description", "ru.obrorio.flighttaxi.services.network.models.res.Coupon")
        propertyAssert(amount, "amount", "ru.obrorio.flighttaxi.services.network.models.res.Coupon")
        propertyAssert(status, "status", "ru.obrorio.flighttaxi.services.network.models.res.Coupon")

        // If one of the five required fields is still null here, its !! throws
        // NullPointerException.
        return Coupon(
            id = id!!,
            name = name!!,
            description = description!!,
            amount = amount!!,
            image = image,
            expireAt = expireAt,
            ttl = ttl,
            status = status!!,
        )
    }
}
