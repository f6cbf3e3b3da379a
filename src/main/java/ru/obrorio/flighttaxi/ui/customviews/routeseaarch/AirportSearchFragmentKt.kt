/*
 * Declares an empty class with no members or behaviour.
 */
package ru.obrorio.flighttaxi.ui.customviews.routeseaarch

class AirportSearchFragmentKt
