/*
 * Suspending invokable that hands off to UserOrderStorage.loadUserOrderList and returns when it
 * finishes.
 */
package ru.obrorio.flighttaxi

import ru.obrorio.flighttaxi.services.storages.UserOrderStorage

internal class LoadUserOrderList() {

    suspend operator fun invoke() {
        UserOrderStorage.loadUserOrderList()
    }
}
