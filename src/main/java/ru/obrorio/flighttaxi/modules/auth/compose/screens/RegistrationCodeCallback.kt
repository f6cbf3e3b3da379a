package ru.obrorio.flighttaxi.modules.auth.compose.screens

import androidx.navigation.NavHostController
import ru.obrorio.flighttaxi.modules.auth.navigation.RegistrationNavigationDestination
import ru.obrorio.flighttaxi.services.network.models.res.Code

// Opens the code entry screen once a code has been requested for the phone number
internal class RegistrationCodeCallback(
    private val controller: NavHostController,
    private val phoneNumber: String
) : (Code) -> Unit {
    /**
     * Each call pushes a new code-entry entry, using the phone number captured at construction.
     */
    override fun invoke(code: Code) {
        val dest = RegistrationNavigationDestination.EnterCodeDestination(phoneNumber, code.resend)
        controller.navigate(dest.toRoute)
    }
}
