package ru.obrorio.flighttaxi.services.network.models.res

import ru.obrorio.flighttaxi.services.network.models.req.IdRequest

class Channel(
    val id: String
) {
    /**
     * Empty until set by the two-argument constructor; only this class can change it.
     */
    var name: String = ""
        private set

    constructor(id: String, name: String) : this(id) {
        this.name = name
    }

    // Outgoing form: the channel is sent as a nested id object.
    inner class Out {
        /**
         * Only the id is carried over; the name is never sent.
         */
        val channel = IdRequest(id)
    }
}
