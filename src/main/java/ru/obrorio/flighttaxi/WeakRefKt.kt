/*
 * weak() builds a WeakRef delegate; T.weak() wraps the receiver in a WeakReference.
 */
package ru.obrorio.flighttaxi

import java.lang.ref.WeakReference

fun <T> weak(obj: T? = null) : WeakRef<T> {
    return WeakRef(obj)
}

fun <T> T.weak() : WeakReference<T> {
    return WeakReference(this)
}
