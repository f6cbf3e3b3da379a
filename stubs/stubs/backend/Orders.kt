// Stand-in for the app's backend API, which can't be had here (see BackendStub): suggestions,
// orders made from a suggestion or an empty leg, their legs, passengers and ticket files,
// persons and passports, empty legs and their subscriptions, and the link JSON pack/unpack.
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Base64
import java.util.Date

// ---- suggestions, links ----

internal fun Backend.suggest(user: User?, body: JsonObject): List<JsonObject> {
    val coupons = user?.coupons?.onEach(::freshCoupon)?.filter { it.str("status") == "Issued" }.orEmpty()
    return data.suggest(body, data.root.need("companyId"), coupons).onEach { suggestions[it.need("id")] = it }
}

/** POST /json/pack: the JSON given, as a URL-safe key that /json/unpack turns back into it. */
internal fun pack(body: ByteArray): String {
    runCatching { JsonParser.parseString(String(body, Charsets.UTF_8)) }.getOrElse { fail(400, "VALIDATION_ERROR", "JSON expected") }
    return Base64.getUrlEncoder().withoutPadding().encodeToString(body)
}

internal fun unpack(key: String): String =
    runCatching { String(Base64.getUrlDecoder().decode(key), Charsets.UTF_8) }.getOrElse { fail(400, "VALIDATION_ERROR", "Unknown packed data") }

// ---- orders ----

internal fun Backend.orderOf(user: User, id: String): JsonObject = user.orders.firstOrNull { it.str("id") == id } ?: notFound("Order")

internal fun Backend.freshOrder(order: JsonObject): JsonObject = order.apply { objects("invoices").forEach { fresh(it) } }

internal fun Backend.legOf(user: User, id: String): LegRef = legs[id]?.takeIf { it.user === user } ?: notFound("Leg")

/** OrderInfo (OrderInfoKodable) over legs shaped as SuggestionLeg, with its primary invoice. */
private fun Backend.newOrder(user: User, routeLegs: List<JsonObject>, classId: String, typeId: String?, price: JsonObject, coupon: JsonObject?, emptyLegId: String?): JsonObject {
    val orderLegs = routeLegs.map {
        it.deepCopy().apply {
            addProperty("id", newId()); addProperty("status", "Active"); add("passengers", JsonArray())
            add("aircraft", null); add("changes", null); add("handling", null)
        }
    }
    val route = orderLegs.joinToString(", ") { "${it.o("departure_airport")!!.o("city")!!.str("name")} - ${it.o("arrival_airport")!!.o("city")!!.str("name")}" }
    val invoice = newInvoice("Primary", price.deepCopy(), "Charter flight $route", coupon)
    val pnr = (1..6).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".random() }.joinToString("")
    val order = obj(
        "id" to newId(), "legs" to orderLegs, "confirmation_status" to "New", "payment_status" to "New",
        "aircraft_class_id" to classId, "aircraft_type_id" to typeId, "created" to Dates.now(Dates.PLAIN), "pnr" to pnr,
        "invoices" to listOf(invoice), "empty_leg_id" to emptyLegId,
    )
    user.orders += order
    invoices[invoice.need("id")] = InvoiceRef(user, invoice, order, null)
    orderLegs.forEach { legs[it.need("id")] = LegRef(user, order, it) }
    message(user, "ORDER", "Order $pnr created", "Pay the invoice to confirm the flight.", mapOf("orderId" to order.str("id")))
    return order
}

internal fun Backend.createOrder(user: User, body: JsonObject): JsonObject {
    val suggestion = suggestions[body.need("suggestion_id")]?.takeIf { it.str("company_id") == body.need("company_id") }
        ?: fail(404, "SUGGESTION_NOT_FOUND", "The suggestion is gone: search again")
    val coupon = body.str("coupon_id")?.let { id ->
        val coupon = user.coupons.firstOrNull { it.str("id") == id } ?: fail(400, "CERTIFICATE_NOT_FOUND", "No such coupon")
        freshCoupon(coupon)
        if (coupon.str("status") != "Issued") fail(400, "INVALID_CERTIFICATE_STATUS", "The coupon is ${coupon.str("status")}")
        coupon.addProperty("status", "Locked")
        coupon.deepCopy()
    }
    return newOrder(user, suggestion.objects("legs"), suggestion.need("aircraft_class_id"), suggestion.str("aircraft_type_id"), suggestion.o("price")!!, coupon, null)
}

internal fun Backend.cancelOrder(user: User, body: JsonObject) {
    val order = orderOf(user, body.needObj("order").need("id"))
    if (order.str("confirmation_status") == "Canceled") fail(400, "INVALID_ORDER_STATUS", "The order is already canceled")
    order.addProperty("confirmation_status", "Canceled")
    order.addProperty("payment_status", if (order.str("payment_status") == "Paid") "Reversed" else "Canceled")
    order.objects("invoices").filter { it.str("status") == "New" }.forEach { invoice ->
        invoice.addProperty("status", "Canceled")
        invoice.o("coupon")?.str("id")?.let { id -> user.coupons.firstOrNull { it.str("id") == id && it.str("status") == "Locked" }?.addProperty("status", "Issued") }
    }
    data.emptyLegs.firstOrNull { it.id == order.str("empty_leg_id") }?.json?.addProperty("status", "New")
}

internal fun Backend.markChanges(user: User, id: String) {
    orderOf(user, id).objects("legs").forEach { it.add("changes", null) }
}

internal fun Backend.printOrder(user: User, id: String): JsonObject {
    val order = orderOf(user, id)
    return document("order-$id", listOf("Order #${order.str("pnr")}", "Status: ${order.str("confirmation_status")}, payment ${order.str("payment_status")}") +
        order.objects("legs").map { "${it.o("departure_airport")!!.str("icao")} - ${it.o("arrival_airport")!!.str("icao")}  ${it.str("departure_date")}  pax ${it.int("pax")}" })
}

// ---- leg passengers, tickets ----

internal fun Backend.addPassenger(user: User, body: JsonObject) {
    val leg = legOf(user, body.need("order_leg_id")).leg
    val person = personOf(user, body.need("person_id"))
    val passport = user.passports[person.need("id")]?.firstOrNull { it.str("id") == body.need("passport_id") } ?: notFound("Passport")
    val foodId = body.str("aircraft_food_id") ?: data.foods.first().need("id")
    val food = data.foods.firstOrNull { it.str("id") == foodId } ?: notFound("Food")
    val others = leg.objects("passengers").filter { it.o("person")!!.str("id") != person.str("id") }
    if (others.size >= (leg.int("pax") ?: 0)) fail(400, "PASSENGERS_LIMIT", "The leg has all its passengers")
    leg.add("passengers", json(others + obj("person" to person.deepCopy(), "passport" to passport.deepCopy(), "food" to obj("id" to food.str("id"), "name" to food.str("name")))))
}

internal fun Backend.removePassenger(user: User, query: Map<String, String>) {
    val leg = legOf(user, query.need("order_leg_id")).leg
    val others = leg.objects("passengers").filter { it.o("person")!!.str("id") != query.need("person_id") }
    if (others.size == leg.objects("passengers").size) notFound("Passenger")
    leg.add("passengers", json(others))
}

internal fun Backend.ticketOf(user: User, id: String): JsonObject = user.tickets.firstOrNull { it.str("id") == id } ?: notFound("Ticket")

internal fun Backend.listTickets(user: User, query: Map<String, String>): JsonObject = page(
    user.tickets.filter { t -> listOf("order_id", "order_leg_id").all { query[it] == null || t.str(it) == query[it] } }, query,
)

internal fun Backend.createTicket(user: User, body: JsonObject): JsonObject {
    val leg = legOf(user, body.need("order_leg_id"))
    if (leg.order.str("id") != body.need("order_id")) fail(400, "VALIDATION_ERROR", "The leg is not in this order")
    return obj("id" to newId(), "order_id" to leg.order.str("id"), "order_leg_id" to leg.leg.str("id"), "type" to "passport", "status" to "new", "files" to JsonArray())
        .also { user.tickets += it }
}

/** POST ticket-passport/add-files (multipart: "ticket_id" and the "files" parts). */
internal fun Backend.addTicketFiles(user: User, r: Request): JsonObject {
    val parts = multipart(r.header("Content-Type"), r.body)
    val ticketId = parts.firstOrNull { it.name == "ticket_id" && it.filename == null }?.let { String(it.bytes, Charsets.UTF_8) }
        ?: r.query.need("ticket_id")
    val ticket = ticketOf(user, ticketId)
    val uploads = parts.filter { it.filename != null }.ifEmpty { fail(400, "VALIDATION_ERROR", "files are required") }
    val added = uploads.map { part ->
        val id = store(part)
        obj("id" to id, "mime" to files[id]!!.mime, "thumbnail" to fileUrl(id), "source" to fileUrl(id), "status" to "new", "comments" to emptyList<String>())
    }
    ticket.add("files", json(ticket.objects("files") + added))
    return ticket
}

internal fun Backend.removeTicketFiles(user: User, query: Map<String, String>): JsonObject {
    val ticket = ticketOf(user, query.need("ticket_id"))
    val ids = query.need("file_id[]").split(",").map { it.trim() }.toSet()
    ticket.add("files", json(ticket.objects("files").filterNot { it.str("id") in ids }))
    return ticket
}

// ---- persons and passports ----

internal fun Backend.personOf(user: User, id: String): JsonObject = user.persons.firstOrNull { it.str("id") == id } ?: notFound("Person")

private fun day(value: String?, key: String): String? =
    value?.take(10)?.also { Dates.parse(Dates.DAY, it) ?: fail(400, "VALIDATION_ERROR", "$key must be yyyy-MM-dd") }

/** Person (PersonKodable); the app does not send is_pet, so it keeps its value (false at first). */
private fun personJson(id: String, body: JsonObject, isPet: Boolean) = body.needObj("name").let { name ->
    obj(
        "id" to id, "type" to body.need("type"),
        "name" to obj("first_name" to name.need("first_name"), "last_name" to name.str("last_name"), "middle_name" to name.str("middle_name")),
        "birth_date" to day(body.need("birth_date"), "birth_date"), "gender" to body.need("gender"), "is_pet" to (body.bool("is_pet") ?: isPet),
    )
}

internal fun Backend.createPerson(user: User, body: JsonObject): JsonObject =
    personJson(newId(), body, false).also { user.persons += it; user.passports[it.need("id")] = mutableListOf() }

internal fun Backend.updatePerson(user: User, body: JsonObject): JsonObject {
    val old = personOf(user, body.need("id"))
    return personJson(old.need("id"), body, old.bool("is_pet") ?: false).also { user.persons[user.persons.indexOf(old)] = it }
}

internal fun Backend.removePerson(user: User, id: String) {
    if (!user.persons.removeIf { it.str("id") == id }) notFound("Person")
    user.passports.remove(id)
}

/** Passport (PassportKodable); type is one of DocumentTypeCustomKodable's names. */
private fun passportJson(id: String, body: JsonObject): JsonObject {
    val type = body.need("type")
    if (type !in listOf("Inner", "Foreign", "Birth certificate", "Other")) fail(400, "VALIDATION_ERROR", "Unknown document type $type")
    return obj(
        "id" to id, "country_iso3" to body.need("country_iso3"), "number" to body.need("number"),
        "issued_date" to day(body.need("issued_date"), "issued_date"), "expire_date" to day(body.str("expire_date"), "expire_date"),
        "photo" to null, "type" to type,
    )
}

internal fun Backend.createPassport(user: User, body: JsonObject): JsonObject {
    val person = personOf(user, body.needObj("person").need("id"))
    return passportJson(newId(), body.needObj("passport")).also { user.passports.getOrPut(person.need("id")) { mutableListOf() } += it }
}

internal fun Backend.updatePassport(user: User, body: JsonObject): JsonObject {
    val id = body.need("id")
    val list = user.passports.values.firstOrNull { list -> list.any { it.str("id") == id } } ?: notFound("Passport")
    val index = list.indexOfFirst { it.str("id") == id }
    return passportJson(id, body).apply { add("photo", list[index].get("photo")) }.also { list[index] = it }
}

// ---- empty legs ----

internal fun Backend.emptyLegOf(companyId: String, id: String): ReferenceData.EmptyLeg =
    data.emptyLegs.firstOrNull { it.id == id && it.companyId == companyId } ?: fail(404, "EMPTY_LEG_NOT_FOUND", "No such empty leg")

private fun Backend.matches(subscription: JsonObject, leg: ReferenceData.EmptyLeg): Boolean {
    fun place(airportKey: String, cityKey: String, airport: JsonObject) =
        subscription.o(airportKey)?.let { it.str("icao") == airport.str("icao") }
            ?: subscription.o(cityKey)?.let { it.str("name") == data.cityOf(airport).str("name") } ?: true
    val from = Dates.parse(Dates.ISO, subscription.str("departure_date_from"))
    val to = Dates.parse(Dates.ISO, subscription.str("departure_date_to"))
    return place("departure_airport", "departure_city", leg.departure) && place("arrival_airport", "arrival_city", leg.arrival) &&
        (from == null || !leg.to.before(from)) && (to == null || !leg.from.after(to))
}

/** HotOffer (HotOfferKodable), with "subscribed" for this user and the seconds left ("ttl"). */
internal fun Backend.emptyLegJson(user: User?, leg: ReferenceData.EmptyLeg): JsonObject = leg.json.deepCopy().apply {
    addProperty("subscribed", user?.legSubscriptions?.any { matches(it, leg) } ?: false)
    addProperty("ttl", maxOf(0L, (leg.to.time - System.currentTimeMillis()) / 1000))
}

/** GET /empty-leg/list: the open legs filtered by the EmptyLegListRequestParameters, sorted and paged. */
internal fun Backend.listEmptyLegs(user: User?, q: Map<String, String>): JsonObject {
    var list = data.emptyLegs.filter { it.json.str("status") == "New" && it.to.time > System.currentTimeMillis() }
    fun at(place: String?, airport: JsonObject) = place == null || airport.str("icao") == place || airport.str("city") == place
    list = list.filter { at(q["from"], it.departure) && at(q["to"], it.arrival) }
    Dates.parse(Dates.DAY, q["date_from"])?.let { from -> list = list.filter { !it.to.before(from) } }
    Dates.parse(Dates.DAY, q["date_to"])?.let { to -> list = list.filter { it.from.before(Date(to.time + 86_400_000)) } }
    q["price_min"]?.toIntOrNull()?.let { min -> list = list.filter { it.price >= min } }
    q["price_max"]?.toIntOrNull()?.let { max -> list = list.filter { it.price <= max } }
    q["classes"]?.split(",")?.map { it.trim() }?.toSet()?.let { classes ->
        list = list.filter { leg -> leg.classId in classes || data.aircraftClasses.any { it.str("id") == leg.classId && it.str("name") in classes } }
    }
    q["pax"]?.toIntOrNull()?.let { pax -> list = list.filter { it.json.int("pax_max")!! >= pax } }
    if (q["subscribed"] == "true") list = list.filter { leg -> user?.legSubscriptions?.any { matches(it, leg) } ?: false }
    val lat = q["latitude"]?.toDoubleOrNull()
    val lon = q["longitude"]?.toDoubleOrNull()
    list = when (q["sort"]) {
        "price" -> list.sortedBy { it.price }
        "distance" -> if (lat != null && lon != null) list.sortedBy { data.km(it.departure, lat, lon) } else list
        else -> list.sortedBy { it.from }
    }
    if (q["order"] == "desc") list = list.reversed()
    return page(list.map { emptyLegJson(user, it) }, q)
}

internal fun Backend.calculateEmptyLeg(body: JsonObject): JsonObject {
    val leg = emptyLegOf(body.need("company_id"), body.need("empty_leg_id"))
    if ((body.int("pax") ?: 1) > leg.json.int("pax_max")!!) fail(406, "FLIGHT_NOT_AVAILABLE", "Too many passengers for this aircraft")
    return leg.json.o("price_min")!!
}

internal fun Backend.purchaseEmptyLeg(user: User, body: JsonObject): JsonObject {
    val leg = emptyLegOf(body.need("company_id"), body.need("empty_leg_id"))
    val pax = body.int("pax") ?: fail(400, "VALIDATION_ERROR", "pax is required")
    if (leg.json.str("status") != "New" || leg.to.time < System.currentTimeMillis() || pax > leg.json.int("pax_max")!!) {
        fail(406, "FLIGHT_NOT_AVAILABLE", "The empty leg can't be booked")
    }
    val date = Dates.parse(Dates.ISO, body.str("departure_date")) ?: fail(400, "VALIDATION_ERROR", "departure_date is required")
    val type = data.aircraftType(leg.json.o("aircraft")!!.o("type")!!.str("id"))!!
    val minutes = data.minutes(leg.departure, leg.arrival, type)
    val route = obj(
        "departure_airport" to data.airportJson(leg.departure), "arrival_airport" to data.airportJson(leg.arrival), "pax" to pax,
        "departure_date" to Dates.format(Dates.ISO, date), "arrival_date" to Dates.format(Dates.ISO, Date(date.time + minutes * 60_000)),
        "airway_time" to Dates.hoursMinutes(minutes), "luggage" to 0,
    )
    leg.json.addProperty("status", "Hold")
    return newOrder(user, listOf(route), leg.classId, type.str("id"), leg.json.o("price_min")!!, null, leg.id)
}

internal fun Backend.createLegSubscription(user: User, body: JsonObject): JsonObject {
    fun place(selector: JsonObject?): Pair<JsonObject?, JsonObject?> {
        selector ?: return null to null
        data.airport(selector.str("airport_icao"))?.let { return null to data.airportJson(it) }
        data.city(selector.str("city_id"))?.let { return data.cityJson(it) to null }
        fail(400, "LOCATION_NOT_FOUND", "Unknown location $selector")
    }
    val (departureCity, departureAirport) = place(body.o("departure"))
    val (arrivalCity, arrivalAirport) = place(body.o("arrival"))
    val dates = listOf("departure_date_from", "departure_date_to").map { key ->
        body.str(key)?.also { Dates.parse(Dates.ISO, it) ?: fail(400, "VALIDATION_ERROR", "$key must be ${Dates.ISO}") }
    }
    return obj(
        "id" to newId(), "departure_city" to departureCity, "departure_airport" to departureAirport,
        "arrival_city" to arrivalCity, "arrival_airport" to arrivalAirport,
        "departure_date_from" to dates[0], "departure_date_to" to dates[1],
    ).also { user.legSubscriptions += it }
}
