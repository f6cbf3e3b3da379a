/*
 * Kodein type token for binding and retrieving the IRouteDelegate implementation.
 */
package ru.obrorio.flighttaxi

import org.kodein.di.TypeReference

import ru.obrorio.flighttaxi.modules.search.deleagtes.route.IRouteDelegate

class RouteDelegateRef : TypeReference<IRouteDelegate>()
