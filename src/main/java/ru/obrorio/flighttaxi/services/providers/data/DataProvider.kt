/*
 * Generic contract for suspending retrieval of a list of T items.
 */
package ru.obrorio.flighttaxi.services.providers.data

interface DataProvider<T> {
    suspend fun getData(): List<T>
}
