package ru.obrorio.flighttaxi.modules.auth.compose.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.obrorio.flighttaxi.modules.auth.RegistrationBone
import ru.obrorio.flighttaxi.modules.auth.navigation.RegistrationNavigationDestination

/**
 * The two registration steps: the phone number, then the SMS code sent to it. A full code signs
 * the user in.
 */
fun NavGraphBuilder.registrationNavGraph(
    modifier: Modifier,
    bone: RegistrationBone,
    scope: CoroutineScope,
    controller: NavHostController,
) {
    composable(RegistrationNavigationDestination.EnterPhoneNumberDestination.route) {
        EnterPhoneScreenContent(Modifier.fillMaxSize(), bone) { phoneNumber ->
            scope.launch {
                bone.requestPhoneCode(phoneNumber) { code ->
                    // Sign-in and resend put the "+" back in front of the stored number.
                    bone.phoneNumber = phoneNumber.removePrefix("+")
                    RegistrationCodeCallback(controller, phoneNumber)(code)
                }
            }
        }
    }
    composable(
        RegistrationNavigationDestination.EnterCodeDestination.route,
        arguments = listOf(
            navArgument(RegistrationNavigationDestination.EnterCodeDestination.phoneNumberParameter) { type = NavType.StringType },
            navArgument(RegistrationNavigationDestination.EnterCodeDestination.secondsParameter) { type = NavType.IntType },
        )
    ) { entry ->
        val phoneNumber = entry.arguments?.getString(RegistrationNavigationDestination.EnterCodeDestination.phoneNumberParameter).orEmpty()
        val seconds = entry.arguments?.getInt(RegistrationNavigationDestination.EnterCodeDestination.secondsParameter) ?: 0

        LaunchedEffect(bone.pinCode) {
            if (bone.pinCode.length == 4) bone.signUser(bone.pinCode)
        }

        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            EnterCodeScreenConstraintLayout(
                scope = this,
                onHelpersChanged = {},
                bone = bone,
                seconds = seconds,
                isAttemptsError = bone.attemptsError,
                phoneNumber = phoneNumber,
                onResendCode = { bone.resendCode() },
            )()
        }
    }
}
