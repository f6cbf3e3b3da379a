/*
 * Converts HotOffer to and from JSON with the kodable library. readValue scans one JSON object and
 * stores each known snake_case key in a nullable local. It then checks that all sixteen values are
 * present and builds the HotOffer from them. writeValue goes the other way through the offer's Out
 * view, but it writes only the id and company_id keys.
 */
package ru.obrorio.flighttaxi.services.network.models.res

import java.util.Date
import pro.sollarex.kodable.core.IKodable
import pro.sollarex.kodable.core.defaults.BooleanKodable
import pro.sollarex.kodable.core.defaults.IntKodable
import pro.sollarex.kodable.core.defaults.LongKodable
import pro.sollarex.kodable.core.defaults.StringKodable
import pro.sollarex.kodable.core.json.JsonReader
import pro.sollarex.kodable.core.json.JsonWriter
import pro.sollarex.kodable.core.json.objectProperty
import pro.sollarex.kodable.core.readValueOrNull
import pro.sollarex.kodable.core.utils.propertyAssert
import ru.obrorio.flighttaxi.services.network.DateKodable
import kotlin.sequences.sequenceOf

/**
 * A stateless singleton, so one instance serves every read and write of HotOffer.
 */
object HotOfferKodable : IKodable<HotOffer> {
    override fun readValue(reader: JsonReader): HotOffer {
        // Every local starts as null, so a key absent from the JSON stays null until the checks
        // after the loop.
        var id: String? = null
        var companyId: String? = null
        var departure: Airport? = null
        var arrival: Airport? = null
        var departureDateFrom: Date? = null
        var departureDateTo: Date? = null
        var airwayTime: String? = null
        var airwayTimeLocal: String? = null
        var aircraft: AircraftWithImages? = null
        var paxMin: Int? = null
        var paxMax: Int? = null
        var priceMin: Price? = null
        var image: String? = null
        var subscribed: Boolean? = null
        var status: EmptyLegStatus? = null
        var ttl: Long? = null

        // The lambda runs once per key in the order the keys appear. A repeated key overwrites the
        // earlier value. An unknown key is consumed by skipValue, which leaves the reader
        // positioned at the next key.
        reader.iterateObject { name ->
            when (name) {
                "id" -> id = StringKodable.readValueOrNull(reader)
                "company_id" -> companyId = StringKodable.readValueOrNull(reader)
                "departure" -> departure = AirportKodable.readValueOrNull(reader)
                "arrival" -> arrival = AirportKodable.readValueOrNull(reader)
                "departure_date_from" -> departureDateFrom = DateKodable.readValueOrNull(reader)
                "departure_date_to" -> departureDateTo = DateKodable.readValueOrNull(reader)
                "airway_time" -> airwayTime = StringKodable.readValueOrNull(reader)
                "airway_time_local" -> airwayTimeLocal = StringKodable.readValueOrNull(reader)
                "aircraft" -> aircraft = AircraftWithImagesKodable.readValueOrNull(reader)
                "pax_min" -> paxMin = IntKodable.readValueOrNull(reader)
                "pax_max" -> paxMax = IntKodable.readValueOrNull(reader)
                "price_min" -> priceMin = PriceKodable.readValueOrNull(reader)
                "image" -> image = StringKodable.readValueOrNull(reader)
                "subscribed" -> subscribed = BooleanKodable.readValueOrNull(reader)
                "status" -> status = EmptyLegStatusKodable.readValueOrNull(reader)
                "ttl" -> ttl = LongKodable.readValueOrNull(reader)

                else -> reader.skipValue()
            }
        }

        // Each required value is handed to propertyAssert with its property name and the HotOffer
        // class name. These checks run before construction, in declaration order, starting with
        // id.
        propertyAssert(id, "id", "ru.obrorio.flighttaxi.services.network.models.res.HotOffer")
        propertyAssert(companyId, "companyId", "ru.obrorio.flighttaxi.services.network.models.res.HotOffer")
        propertyAssert(departure, "departure", "ru.obrorio.flighttaxi.services.network.models.res.HotOffer")
        propertyAssert(arrival, "arrival", "ru.obrorio.flighttaxi.services.network.models.res.HotOffer")
        propertyAssert(departureDateFrom, "departureDateFrom", "ru.obrorio.flighttaxi.services.network.models.res.HotOffer")
        propertyAssert(departureDateTo, "departureDateTo", "ru.obrorio.flighttaxi.services.network.models.res.HotOffer")
        propertyAssert(airwayTime, "airwayTime", "ru.obrorio.flighttaxi.services.network.models.res.HotOffer")
        propertyAssert(airwayTimeLocal, "airwayTimeLocal", "ru.obrorio.flighttaxi.services.network.models.res.HotOffer")
        propertyAssert(aircraft, "aircraft", "ru.obrorio.flighttaxi.services.network.models.res.HotOffer")
        propertyAssert(paxMin, "paxMin", "ru.obrorio.flighttaxi.services.network.models.res.HotOffer")
        propertyAssert(paxMax, "paxMax", "ru.obrorio.flighttaxi.services.network.models.res.HotOffer")
        propertyAssert(priceMin, "priceMin", "ru.obrorio.flighttaxi.services.network.models.res.HotOffer")
        propertyAssert(image, "image", "ru.obrorio.flighttaxi.services.network.models.res.HotOffer")
        propertyAssert(subscribed, "subscribed", "ru.obrorio.flighttaxi.services.network.models.res.HotOffer")
        propertyAssert(status, "status", "ru.obrorio.flighttaxi.services.network.models.res.HotOffer")
        propertyAssert(ttl, "ttl", "ru.obrorio.flighttaxi.services.network.models.res.HotOffer")

        // The arguments are positional, so their order must match the HotOffer constructor. If any
        // value is still null here, its !! throws NullPointerException.
        return HotOffer(
            id!!,
            companyId!!,
            departure!!,
            arrival!!,
            departureDateFrom!!,
            departureDateTo!!,
            airwayTime!!,
            airwayTimeLocal!!,
            aircraft!!,
            paxMin!!,
            paxMax!!,
            priceMin!!,
            image!!,
            subscribed!!,
            status!!,
            ttl!!
        )
    }

    /**
     * Serialises through instance.Out() rather than the HotOffer fields. The output object holds
     * only "id" and "company_id", for example {"id":…,"company_id":…}. Inside each objectProperty
     * block, this is the writer.
     */
    override fun writeValue(writer: JsonWriter, instance: HotOffer) {
        val out = instance.Out()

        writer.iterateObject(
            sequenceOf(
                objectProperty("id", out.id) { StringKodable.writeValue(this, out.id) },
                objectProperty("company_id", out.company_id) { StringKodable.writeValue(this, out.company_id) },
            )
        )
    }
}
