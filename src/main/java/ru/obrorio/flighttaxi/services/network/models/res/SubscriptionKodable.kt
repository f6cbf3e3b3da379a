/*
 * Builds a Subscription from a JSON object. It reads the channel and subscribed keys with their
 * own kodables, skips any other key, and asserts both fields before construction.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert
import pro.sollarex.kodable.core.defaults.BooleanKodable

object SubscriptionKodable: IKodable<Subscription> {
    override fun readValue(reader: JsonReader): Subscription {
        var _channel: Channel? = null
        var _subscribed: Boolean? = null

        // A key whose value is null and a key that is missing both leave the local null, so the
        // asserts below treat the two cases alike.
        reader.iterateObject {
            when (it) {
                "channel" -> _channel = ChannelKodable.readValueOrNull(reader)
                "subscribed" -> _subscribed = BooleanKodable.readValueOrNull(reader)
                else -> reader.skipValue()
            }
        }

        propertyAssert(_channel, "channel", Subscription::class.qualifiedName)
        propertyAssert(_subscribed, "subscribed", Subscription::class.qualifiedName)

        // The !! unwraps depend on the asserts just above covering both fields.
        return Subscription(_channel!!, _subscribed!!)
    }
}
