package ru.obrorio.flighttaxi.modules.purchase.emptyleg

/**
 * The order button of the empty-leg offer: ready, or waiting for the purchase request.
 */
enum class CreateOrderBtnState {
    enabled, suspending
}
