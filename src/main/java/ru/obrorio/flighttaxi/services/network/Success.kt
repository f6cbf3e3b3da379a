/*
 * Holds the single boolean flag that SuccessKodable reads from JSON.
 */
package ru.obrorio.flighttaxi.services.network

class Success(val success: Boolean)
