/*
 * Pairs a Channel with a flag saying whether it is subscribed.
 */
package ru.obrorio.flighttaxi.services.network.models.res

class Subscription(
    val channel: Channel,
    val subscribed: Boolean
)
