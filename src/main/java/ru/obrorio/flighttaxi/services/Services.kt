/*
 * Exposes the Services Kodein module built by ServicesLayer, whose bindings may silently override
 * ones already bound.
 */
package ru.obrorio.flighttaxi.services

import org.kodein.di.Kodein

object Services {
    val layer = Kodein.Module("Services", allowSilentOverride = true, init = ServicesLayer)
}
