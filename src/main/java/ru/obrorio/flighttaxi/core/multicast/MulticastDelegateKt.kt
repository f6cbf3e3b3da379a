/*
 * Adds += and -= operators that forward to addDelegate and removeDelegate.
 */
package ru.obrorio.flighttaxi.core.multicast

operator fun <T> MulticastDelegate<T>.plusAssign(delegate: T) {
    addDelegate(delegate)
}

operator fun <T> MulticastDelegate<T>.minusAssign(delegate: T) {
    removeDelegate(delegate)
}
