/*
 * Holds a string a; its inner Out, built from an instance, holds b.
 */
package ru.obrorio.flighttaxi.services.network

class EmptyRequest(val a: String = "") {

    inner class Out(val b: String = "2")
}
