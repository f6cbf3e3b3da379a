/*
 * Lists the three states an order step can be in.
 */
package ru.obrorio.flighttaxi.modules.orders

enum class OrderStepType {
    notActive,
    active,
    completed
}
