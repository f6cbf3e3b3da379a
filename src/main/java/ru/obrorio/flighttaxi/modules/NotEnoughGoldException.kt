/*
 * Thrown by AppModule when the first error detail code is NOT_ENOUGH_GOLD.
 */
package ru.obrorio.flighttaxi.modules

class NotEnoughGoldException : Exception()
