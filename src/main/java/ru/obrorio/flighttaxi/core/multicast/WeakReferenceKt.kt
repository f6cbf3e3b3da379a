/*
 * Shortcuts for building a WeakRef delegate or a plain WeakReference.
 */
package ru.obrorio.flighttaxi.core.multicast

import java.lang.ref.WeakReference

fun <T> weak(obj: T? = null): WeakRef<T> = WeakRef(obj)

fun <T> T.weak(): WeakReference<T> {
    return WeakReference(this)
}
