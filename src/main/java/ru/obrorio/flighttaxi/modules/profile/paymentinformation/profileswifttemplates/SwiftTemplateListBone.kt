/*
 * Backs the SWIFT template list screen by supplying its fragment and holding the template
 * repository that the fragment reads.
 */
package ru.obrorio.flighttaxi.modules.profile.paymentinformation.profileswifttemplates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.kodein.di.generic.instance
import org.kodein.di.conf.KodeinGlobalAware
import pro.sollarex.bones.Phalanx
import ru.obrorio.flighttaxi.core.delegates.CoroutineScopeDelegate
import ru.obrorio.flighttaxi.services.repositories.swift.SwiftTemplateRepository

class SwiftTemplateListBone : Phalanx(), CoroutineScope by CoroutineScopeDelegate(), KodeinGlobalAware {

    override val seed get() = { SwiftTemplateListFragment() }

    /**
     * Resolved lazily from the global Kodein container; the fragment also passes this same
     * instance on to the details screen.
     */
    val repository by instance<SwiftTemplateRepository>()

    override fun onAdopted() {
        super.onAdopted()

        // Runs in the delegated coroutine scope, so adoption returns without waiting for the
        // fetch.
        launch {
            repository.fetchRepository()
        }
    }
}
