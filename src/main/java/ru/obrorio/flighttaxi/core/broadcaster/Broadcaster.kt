/*
 * Keeps a registry of receivers per class and runs a block on every still-alive receiver
 * registered under a class. The reified extensions take the key from the type argument at the call
 * site, so a receiver is reached only under the exact class it was registered with. Each notify
 * first prunes collected references.
 */
package ru.obrorio.flighttaxi.core.broadcaster

import java.lang.ref.WeakReference
import kotlin.reflect.KClass
import ru.obrorio.flighttaxi.core.multicast.weak

typealias Ureceiver<T> = WeakReference<T>

inline fun <reified T : Any> Broadcaster.register(receiver: T) = this.register(T::class, receiver)
inline fun <reified T : Any> Broadcaster.unregister(receiver: T) = this.unregister(T::class, receiver)
inline fun <reified T : Any> Broadcaster.notify(noinline block: (T) -> Unit) = this.notify(T::class, block)

// Receivers are held weakly, so registering does not keep them alive.
object Broadcaster {

    private val registry = mutableMapOf<KClass<*>, MutableList<Ureceiver<*>>>()

    fun <T : Any> register(clz: KClass<T>, receiver: T) {
        if (registry[clz] == null) registry[clz] = mutableListOf()

        // Compares by identity and returns from register on a match, so one object is stored once
        // per class.
        registry[clz]?.forEach { if (it.get() === receiver) return }
        registry[clz]!!.add(receiver.weak())
    }

    fun <T : Any> notify(clz: KClass<T>, block: T.() -> Unit) {
        this.cleanup()

        registry[clz]?.forEach {
            val receiver = it.get() as T
            receiver.block()
        }
    }

    fun <T : Any> unregister(clz: KClass<T>, receiver: T) {
        registry[clz]?.retainAll { it.get() !== receiver }
    }

    private fun cleanup() {
        // Prunes every class's list, not only the one being notified.
        registry.forEach { it.value.retainAll { it.get() != null } }
    }
}
