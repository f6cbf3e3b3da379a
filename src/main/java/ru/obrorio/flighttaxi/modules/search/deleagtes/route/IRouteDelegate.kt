/*
 * Declares a single-leg and a multi-leg route delegate, with calls to apply a dynamic link and to
 * clear or carry over routes.
 */
package ru.obrorio.flighttaxi.modules.search.deleagtes.route

import ru.obrorio.flighttaxi.core.utils.WithOrderSuggest

interface IRouteDelegate {
    val singleLegDelegate: SearchRouteDelegate
    val multiLegDelegate: SearchRouteDelegate
    fun handleDynamicLink(link: WithOrderSuggest): SearchRouteDelegate
    fun clearRoute()
    fun heritageRoute()
}
