package ru.obrorio.flighttaxi.core.extensions

/**
 * Lets `a to b to c` build a Triple.
 */
infix fun <A, B, C> Pair<A, B>.to(that: C): Triple<A, B, C> = Triple(first, second, that)
