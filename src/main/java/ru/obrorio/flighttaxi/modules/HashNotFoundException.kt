/*
 * Thrown by AppModule for CODE_HASH_NOT_FOUND, with a fixed message.
 */
package ru.obrorio.flighttaxi.modules

class HashNotFoundException : Throwable("Error: try again later")
