package ru.obrorio.flighttaxi.modules.profile

/**
 * Which empty-leg subscription the user holds: none, one on all directions, or own directions.
 */
enum class SubscriptionType {
    None, All, Own
}
