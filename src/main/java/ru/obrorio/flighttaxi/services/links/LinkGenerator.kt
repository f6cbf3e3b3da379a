/*
 * Turns an arbitrary model into a share link string, or null.
 */
package ru.obrorio.flighttaxi.services.links

interface LinkGenerator {
    suspend fun <T> generateLink(model: T): String?
}
