/*
 * Declares a single generic send operation, and because T is unbounded the signature accepts a
 * payload of any type, even null.
 */
package ru.obrorio.flighttaxi.services.messaging

interface MessagingService {
    fun <T> sendMessage(data: T)
}
