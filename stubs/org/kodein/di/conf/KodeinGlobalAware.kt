// Stand-in for KodeinGlobalAware of org.kodein.di:kodein-di-conf (Kodein-DI 6.x), an outside
// library that the registry doesn't serve for 6.x.
package org.kodein.di.conf

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware

/** A [KodeinAware] whose container is [Kodein.global]. */
interface KodeinGlobalAware : KodeinAware {
    override val kodein: Kodein
        get() = Kodein.global
}
