/*
 * Sealed set of registration navigation routes; the code-entry route is a pattern with phone
 * number and seconds placeholders.
 */
package ru.obrorio.flighttaxi.modules.auth.navigation

sealed class RegistrationNavigationDestination(val route: String) {

    object EnterPhoneNumberDestination : RegistrationNavigationDestination("enterPhoneNumber")
    class EnterCodeDestination(val phoneNumber: String, seconds: Int) : RegistrationNavigationDestination(
        "enterCode/{$phoneNumberParameter}/{$secondsParameter}"
    ) {
        /**
         * Concrete path that fills both placeholders; phone 123 with 60 seconds gives
         * enterCode/123/60.
         */
        val toRoute: String = "enterCode/$phoneNumber/$seconds"

        companion object {
            const val phoneNumberParameter = "phoneNumber"
            const val secondsParameter = "seconds"
            const val route = "enterCode/{$phoneNumberParameter}/{$secondsParameter}"
        }
    }
}
