/*
 * Lists three click actions, in lowerCamelCase, for callers to branch on.
 */
package ru.obrorio.flighttaxi.modules.details.composeviews

enum class GeneralInfoOnClickAction {
    orderConditions, cancelationPolicy, support
}
