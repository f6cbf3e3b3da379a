/*
 * Holds a global list of link handlers and looks them up by type.
 */
package ru.obrorio.flighttaxi.core.dynamiclinks

import ru.obrorio.flighttaxi.core.utils.DynamicLinkHandler

object DynamicLinksHolder {
    private val mutableLinksList = mutableListOf<DynamicLinkHandler<*>>()

    val linkHandlers: List<DynamicLinkHandler<*>>
        get() = mutableLinksList

    fun register(handler: DynamicLinkHandler<*>) {
        mutableLinksList += handler
    }

    inline fun <reified T> getHandler(): T {
        // Returns the earliest registered match and throws when no handler is of type T.
        return linkHandlers.first { it is T } as T
    }
}
