/*
 * Typed shortcuts over Form.get and Form.set; get casts its result to the reified type T.
 */
@file:JvmName("FormKt")

package ru.obrorio.flighttaxi.core.form

inline fun <reified T> Form.get(id: Int): T {
    return get(id) as T
}

fun <T> Form.set(id: Int, value: T) {
    return set(value, id)
}
