/*
 * Holds the list of legs that make up one suggestion.
 */
package ru.obrorio.flighttaxi.core.utils

data class Suggest(
    val legs: List<SuggestLeg>
)
