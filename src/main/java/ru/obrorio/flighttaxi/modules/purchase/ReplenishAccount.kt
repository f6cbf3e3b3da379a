/*
 * Declares one operation that starts an account top-up flow.
 */
package ru.obrorio.flighttaxi.modules.purchase

interface ReplenishAccount {
    fun startReplenish()
}
