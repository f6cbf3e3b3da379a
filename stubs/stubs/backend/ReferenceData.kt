// Stand-in for the app's backend API, which can't be had here (see BackendStub): its reference
// data, read from the class-path resource stubs/backend/data.json, and the searches over it
// (airports and cities by name and radius, countries, popular directions, suggestions, empty legs).
package stubs.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Date
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

internal class ReferenceData(base: String) {
    val root: JsonObject = JsonParser.parseString(
        ReferenceData::class.java.classLoader.getResource("stubs/backend/data.json")!!.readText().replace("{base}", base)
    ).asJsonObject

    val smsCode: String = root.need("smsCode")
    val countries: List<JsonObject> = root.objects("countries")
    val aircraftClasses: List<JsonObject> = root.objects("aircraftClasses")
    val aircraftTypes: List<JsonObject> = root.objects("aircraftTypes")
    val foods: List<JsonObject> = root.objects("foods")
    val deals: List<JsonObject> = root.objects("deals")
    private val cities: List<JsonObject> = root.objects("cities")
    private val airports: List<JsonObject> = root.objects("airports")

    /** The empty legs, dated from now on; status changes when one is bought. */
    val emptyLegs: List<EmptyLeg> = root.objects("emptyLegs").map(::emptyLeg)

    class EmptyLeg(val json: JsonObject, val departure: JsonObject, val arrival: JsonObject, val classId: String, val from: Date, val to: Date) {
        val id: String get() = json.need("id")
        val companyId: String get() = json.need("company_id")
        val price: Int get() = json.o("price_min")!!.int("amount")!!
    }

    fun city(id: String?): JsonObject? = cities.firstOrNull { it.str("id") == id }
    fun airport(icao: String?): JsonObject? = airports.firstOrNull { it.str("icao") == icao }
    private fun country(iso3: String?): JsonObject = countries.first { it.str("iso3") == iso3 }
    private fun airportsOf(city: JsonObject) = airports.filter { it.str("city") == city.str("id") }
    fun cityOf(airport: JsonObject): JsonObject = city(airport.str("city"))!!
    fun aircraftType(id: String?): JsonObject? = aircraftTypes.firstOrNull { it.str("id") == id }
    fun classIdOf(type: JsonObject): String = type.o("type")!!.need("aircraft_class_id")

    /** City (CityKodable). */
    fun cityJson(city: JsonObject) = obj("name" to city.str("name"), "country" to country(city.str("country")), "timezone" to city.o("timezone"))

    /** Airport (AirportKodable). */
    fun airportJson(airport: JsonObject) = obj(
        "city" to cityJson(cityOf(airport)), "icao" to airport.str("icao"), "iata" to airport.str("iata"),
        "latitude" to airport.dbl("latitude"), "longitude" to airport.dbl("longitude"), "name" to airport.str("name"),
    )

    /** CityLocation (CityLocationKodable) with its AirportLocations. */
    private fun cityLocationJson(city: JsonObject, withAirports: List<JsonObject> = airportsOf(city)) = obj(
        "iata" to city.str("iata"), "country" to country(city.str("country")), "name" to city.str("name"),
        "timezone" to city.o("timezone"),
        "selector" to obj("city_id" to city.str("id"), "airport_icao" to null, "airports_count" to airportsOf(city).size),
        "latitude" to city.dbl("latitude"), "longitude" to city.dbl("longitude"),
        "airports" to withAirports.map {
            obj(
                "icao" to it.str("icao"), "iata" to it.str("iata"), "name" to it.str("name"),
                "selector" to obj("city_id" to null, "airport_icao" to it.str("icao"), "airports_count" to null),
                "latitude" to it.dbl("latitude"), "longitude" to it.dbl("longitude"),
            )
        },
    )

    fun km(a: JsonObject, lat: Double, lon: Double): Double = km(a.dbl("latitude")!!, a.dbl("longitude")!!, lat, lon)

    private fun km(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val h = sin(dLat / 2) * sin(dLat / 2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2) * sin(dLon / 2)
        return 2 * 6371.0 * asin(sqrt(h))
    }

    fun km(from: JsonObject, to: JsonObject): Double = km(from, to.dbl("latitude")!!, to.dbl("longitude")!!)

    private fun near(query: Map<String, String>): Pair<Double, Double>? {
        val lat = query["latitude"]?.toDoubleOrNull() ?: return null
        val lon = query["longitude"]?.toDoubleOrNull() ?: return null
        return lat to lon
    }

    private fun List<JsonObject>.byDistance(query: Map<String, String>): List<JsonObject> =
        near(query)?.let { (lat, lon) -> sortedBy { km(it, lat, lon) } } ?: sortedBy { it.str("name") }

    /** GET /location/search-by-name (airports and cities) and /city/search-by-name (cities only). */
    fun searchByName(query: Map<String, String>, citiesOnly: Boolean): List<JsonObject> {
        val name = query["name"].orEmpty().trim().lowercase()
        fun hit(vararg values: String?) = values.any { it != null && it.lowercase().contains(name) }
        return cities.filter { city ->
            hit(city.str("name"), city.str("iata")) ||
                (!citiesOnly && airportsOf(city).any { hit(it.str("name"), it.str("iata"), it.str("icao")) })
        }.byDistance(query).map { cityLocationJson(it) }
    }

    /** GET /location/search-by-radius: the cities with airports within radius km, nearest first. */
    fun searchByRadius(query: Map<String, String>): List<JsonObject> {
        val (lat, lon) = near(query) ?: fail(400, "VALIDATION_ERROR", "latitude and longitude are required")
        val radius = query["radius"]?.toDoubleOrNull() ?: 200.0
        return cities.mapNotNull { city ->
            airportsOf(city).filter { km(it, lat, lon) <= radius }.takeIf { it.isNotEmpty() }?.let { city to it }
        }.sortedBy { (city, _) -> km(city, lat, lon) }.map { (city, near) -> cityLocationJson(city, near) }
    }

    fun searchCountries(query: Map<String, String>): List<JsonObject> {
        val name = query["name"].orEmpty().trim().lowercase()
        return countries.filter { it.str("name")!!.lowercase().contains(name) || it.str("iso3")!!.lowercase() == name }
    }

    /** GET /direction/search-by-radius: popular directions leaving within radius km, nearest first. */
    fun popularDirections(query: Map<String, String>): List<JsonObject> {
        val (lat, lon) = near(query) ?: fail(400, "VALIDATION_ERROR", "latitude and longitude are required")
        val radius = query["radius"]?.toDoubleOrNull() ?: 200.0
        val count = query["count"]?.toIntOrNull() ?: 10
        return root.objects("popularDirections")
            .map { Triple(it, city(it.str("departure"))!!, city(it.str("arrival"))!!) }
            .filter { (_, departure, _) -> km(departure, lat, lon) <= radius }
            .sortedBy { (_, departure, _) -> km(departure, lat, lon) }
            .take(count)
            .map { (direction, departure, arrival) ->
                obj("departure" to cityLocationJson(departure), "arrival" to cityLocationJson(arrival),
                    "image" to direction.str("image"), "min_price" to direction.o("min_price"))
            }
    }

    /** A LocationSelector of a request ({"city_id"} or {"airport_icao"}) as an airport. */
    fun resolve(selector: JsonObject?): JsonObject {
        selector ?: fail(400, "VALIDATION_ERROR", "location is required")
        airport(selector.str("airport_icao"))?.let { return it }
        city(selector.str("city_id"))?.let { city -> airportsOf(city).firstOrNull()?.let { return it } }
        fail(400, "LOCATION_NOT_FOUND", "Unknown location $selector")
    }

    private fun speedKmh(type: JsonObject) = type.o("type")!!.int("speed") ?: 700

    /** Flight time in minutes: the distance at the type's speed, plus taxi. */
    fun minutes(from: JsonObject, to: JsonObject, type: JsonObject): Long = (km(from, to) / speedKmh(type) * 60).roundToInt() + 20L

    private fun legPrice(minutes: Long, classId: String): Int {
        val rate = root.o("rates")!!.o(classId)!!
        val price = maxOf(rate.int("minimum")!!.toDouble(), minutes / 60.0 * rate.int("perHour")!!)
        return ((price / 100).roundToInt() * 100)
    }

    /**
     * POST /scheduler/suggest: for each aircraft type (or class, by "group") that seats the
     * passengers and reaches every leg, one suggestion over the requested legs. None answers 406.
     */
    fun suggest(body: JsonObject, companyId: String, coupons: List<JsonObject>): List<JsonObject> {
        val legs = body.objects("legs").ifEmpty { fail(400, "VALIDATION_ERROR", "legs are required") }
        val route = legs.map { leg ->
            val date = Dates.parse(Dates.ISO, leg.str("date")) ?: fail(400, "VALIDATION_ERROR", "date is required")
            Triple(resolve(leg.o("departure")), resolve(leg.o("arrival")), leg to date)
        }
        val pax = legs.maxOf { it.int("pax") ?: 1 }
        val longest = route.maxOf { (from, to, _) -> km(from, to) }
        val filter = body.o("filter")?.str("aircraft_type")
        var types = aircraftTypes.filter {
            it.int("maxCapacity")!! >= pax && (it.o("type")!!.int("distance") ?: 0) >= longest &&
                (filter == null || it.str("id") == filter || classIdOf(it) == filter)
        }
        if (body.str("group") == "aircraft_class") types = types.groupBy(::classIdOf).map { it.value.first() }
        if (types.isEmpty()) fail(406, "FLIGHT_NOT_AVAILABLE", "No aircraft can fly this route")
        return types.map { type ->
            var total = 0
            val suggestionLegs = route.map { (from, to, legAndDate) ->
                val (leg, date) = legAndDate
                val minutes = minutes(from, to, type)
                total += legPrice(minutes, classIdOf(type))
                obj(
                    "departure_airport" to airportJson(from), "arrival_airport" to airportJson(to),
                    "pax" to (leg.int("pax") ?: pax), "departure_date" to Dates.format(Dates.ISO, date),
                    "arrival_date" to Dates.format(Dates.ISO, Date(date.time + minutes * 60_000)),
                    "airway_time" to Dates.hoursMinutes(minutes), "luggage" to (leg.int("luggage") ?: 0),
                )
            }
            obj(
                "id" to newId(), "aircraft_class_id" to classIdOf(type), "aircraft_type_id" to type.str("id"),
                "company_id" to companyId, "legs" to suggestionLegs,
                "price" to obj("amount" to total, "currency" to "EUR"), "coupons" to coupons,
            )
        }
    }

    /** AircraftWithImages (AircraftWithImagesKodable) of an empty leg's aircraft. */
    private fun aircraftJson(aircraft: JsonObject, type: JsonObject) = obj(
        "id" to aircraft.str("id"), "tail_number" to aircraft.str("tail_number"), "type" to type.o("type"),
        "attributes" to type.o("attributes"), "attributesExtended" to type.o("attributesExtended"),
        "images_photo" to aircraft.get("images_photo"), "images_layout" to aircraft.get("images_layout"),
    )

    private fun emptyLeg(raw: JsonObject): EmptyLeg {
        val departure = airport(raw.str("departure"))!!
        val arrival = airport(raw.str("arrival"))!!
        val type = aircraftType(raw.o("aircraft")!!.str("type"))!!
        val day = System.currentTimeMillis() / 86_400_000 + raw.int("daysFromNow")!!
        val from = Date(day * 86_400_000 + raw.int("hour")!! * 3_600_000L)
        val to = Date(from.time + raw.int("windowHours")!! * 3_600_000L)
        val time = Dates.hoursMinutes(minutes(departure, arrival, type))
        val json = obj(
            "id" to raw.str("id"), "company_id" to raw.str("company_id"),
            "departure" to airportJson(departure), "arrival" to airportJson(arrival),
            "departure_date_from" to Dates.format(Dates.ISO, from), "departure_date_to" to Dates.format(Dates.ISO, to),
            "airway_time" to time, "airway_time_local" to time,
            "aircraft" to aircraftJson(raw.o("aircraft")!!, type),
            "pax_min" to raw.int("pax_min"), "pax_max" to type.int("maxCapacity"),
            "price_min" to raw.o("price_min"), "image" to raw.str("image"),
            "subscribed" to false, "status" to "New", "ttl" to 0,
        )
        return EmptyLeg(json, departure, arrival, classIdOf(type), from, to)
    }
}
