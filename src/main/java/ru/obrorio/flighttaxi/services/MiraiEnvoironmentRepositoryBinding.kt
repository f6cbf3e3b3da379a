/*
 * Kodein binding factory that creates a MiraiEnvoironmentRepository without taking anything from
 * the container; each call to invoke returns a new instance.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import ru.obrorio.flighttaxi.services.repositories.envoironments.MiraiEnvoironmentRepository

internal object MiraiEnvoironmentRepositoryBinding : (NoArgSimpleBindingKodein<*>) -> MiraiEnvoironmentRepository {
    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): MiraiEnvoironmentRepository {
        return MiraiEnvoironmentRepository()
    }
}
