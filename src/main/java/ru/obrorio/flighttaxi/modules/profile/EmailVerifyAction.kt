/*
 * Passes the entered email straight to the delegate's verifyEmail, adding no checks or throttling
 * of its own.
 */
package ru.obrorio.flighttaxi.modules.profile

import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx

internal class EmailVerifyAction(
    private val delegate: AnalyticsPhalanx,
) : (String) -> Unit {
    override fun invoke(email: String) {
        (delegate as EditAccountEmailDelegate).verifyEmail(email)
    }
}
