// Stand-in for ConfigurableKodein and Kodein.global of org.kodein.di:kodein-di-conf (Kodein-DI 6.x),
// an outside library that the registry doesn't serve for 6.x. Only what the code calls: the global
// container, addImport, and the Kodein members that direct/instance read.
package org.kodein.di.conf

import org.kodein.di.Copy
import org.kodein.di.Kodein
import org.kodein.di.KodeinContainer

/**
 * A Kodein whose configuration can still grow: modules imported before the first lookup are built
 * together on that lookup; a module imported afterwards gives a new container that extends the
 * current one (its bindings and singletons are kept) and adds the module's bindings.
 */
class ConfigurableKodein : Kodein {

    private val lock = Any()
    private val configs = ArrayList<Kodein.MainBuilder.() -> Unit>()
    private var instance: Kodein? = null

    private fun getOrConstruct(): Kodein = synchronized(lock) {
        instance ?: Kodein {
            configs.forEach { it() }
        }.also { instance = it }
    }

    private fun addConfig(config: Kodein.MainBuilder.() -> Unit) = synchronized(lock) {
        configs += config
        val current = instance ?: return@synchronized
        instance = Kodein {
            extend(current, allowOverride = true, copy = Copy.None)
            config()
        }
    }

    fun addImport(module: Kodein.Module, allowOverride: Boolean = false) = addConfig {
        import(module, allowOverride)
    }

    override val container: KodeinContainer
        get() = getOrConstruct().container
}

private val globalKodein = ConfigurableKodein()

/** The one process-wide container that the modules fill and every [KodeinGlobalAware] reads. */
val Kodein.Companion.global: ConfigurableKodein
    get() = globalKodein
