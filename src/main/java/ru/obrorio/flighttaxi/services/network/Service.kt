package ru.obrorio.flighttaxi.services.network

import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance

/**
 * The T bound in the global container, e.g. service<ApiService>() for a resource's origin.
 */
inline fun <reified T : Any> service(): T = Kodein.global.direct.instance()
