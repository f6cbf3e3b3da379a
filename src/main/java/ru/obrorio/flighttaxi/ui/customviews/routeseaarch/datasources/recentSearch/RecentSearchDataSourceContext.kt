/*
 * Four recent search contexts: first or other point, plain or empty-legs.
 */
package ru.obrorio.flighttaxi.ui.customviews.routeseaarch.datasources.recentSearch

enum class RecentSearchDataSourceContext {
    firstPoint, otherPoint, emptyLegsFirstPoint, emptyLegsOtherPoint
}
