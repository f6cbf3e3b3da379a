/*
 * Property delegate holding its value through a WeakReference, so the property never keeps the
 * object alive and reads null once it is collected.
 */
package ru.obrorio.flighttaxi

import java.lang.ref.WeakReference

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class WeakRef<T>(obj: T? = null) : ReadWriteProperty<Any?, T?> {

    private var wref: WeakReference<T>? = if (obj == null) null else WeakReference(obj)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return wref?.get()
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        // Assigning null drops the reference outright rather than wrapping null.
        wref = if (value == null) null else WeakReference(value)
    }
}
