/*
 * A property delegate that holds its value only through a weak reference, so reading yields null
 * once the object is collected; assigning null clears it.
 */
package ru.obrorio.flighttaxi.core.multicast

import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class WeakRef<T>(obj: T? = null) : ReadWriteProperty<Any?, T?> {
    private var wref: WeakReference<T>? = obj?.run { WeakReference(this) }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return wref?.get()
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        wref = value?.run { WeakReference(this) }
    }
}
