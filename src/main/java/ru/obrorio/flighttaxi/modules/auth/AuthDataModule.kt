/*
 * Binds AuthServiceImpl as a single shared AuthService in a Kodein module named Auth, which may
 * silently override earlier bindings.
 */
package ru.obrorio.flighttaxi.modules.auth

import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.singleton
import ru.obrorio.flighttaxi.services.auth.AuthService
import ru.obrorio.flighttaxi.services.auth.AuthServiceImpl

internal val dataIoC = Kodein.Module(name = "Auth", allowSilentOverride = true) {
    bind<AuthService>() with singleton { AuthServiceImpl() }
}
