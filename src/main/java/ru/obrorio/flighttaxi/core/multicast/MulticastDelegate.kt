/*
 * Keeps a list of weakly held listeners and runs a given action on each live one, so registered
 * objects can still be garbage-collected without being removed first.
 */
package ru.obrorio.flighttaxi.core.multicast

import java.lang.ref.WeakReference

class MulticastDelegate<T> {
    private var weakDelegates: List<WeakReference<T>> = listOf()

    fun addDelegate(delegate: T) {
        weakDelegates = weakDelegates.plus(delegate.weak())
    }

    fun removeDelegate(delegate: T) {
        weakDelegates = weakDelegates.filter { it.get() != delegate }
    }

    fun removeAllDelegates() {
        weakDelegates = listOf()
    }

    operator fun invoke(invocation: (T) -> Unit) {
        // Drop delegates that have already been collected before notifying the rest
        weakDelegates = weakDelegates.filter { it.get() != null }
        weakDelegates.forEach { it.get()?.let { value -> invocation(value) } }
    }

    /**
     * Counts entries not yet pruned, so collected listeners still count until the next invoke.
     */
    val size: Int
        get() = weakDelegates.size
}
