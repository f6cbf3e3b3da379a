/*
 * Pairs an integer order status with its prompt values and per-step states.
 */
package ru.obrorio.flighttaxi.modules.orders

data class StatusPromptDataHolder(
    val status: Int,
    val prompts: List<Int>,
    val steps: List<OrderStepType>
)
