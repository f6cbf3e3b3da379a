/*
 * Process-wide registry keeping modules in registration order; bootstrap calls every module's
 * bootstrap before any setup, so setup can rely on all modules being bootstrapped.
 */
package ru.obrorio.flighttaxi.core

object Modules {

    private var uiReady = false

    private var modules: ArrayList<Module> = ArrayList()

    private fun register(module: Module): Boolean {
        return modules.add(module)
    }

    fun register(vararg modules: Module) = registerArray(modules)


    private fun registerArray(modules: Array<out Module>) = modules.forEach { register(it) }

    fun bootstrap() {
        modules.forEach { it.bootstrap() }
        modules.forEach { it.setup() }
    }

    fun uiBootstrap() {
        // Repeat calls return here, so onUiReady fires once per process.
        if (uiReady) return
        uiReady = true
        modules.forEach { it.onUiReady() }
    }
}
