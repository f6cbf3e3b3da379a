/*
 * Builds the phone entry screen. It keeps the button-enabled flag, a mutable reference to the
 * typed number and a focus requester across recompositions. It passes them, with the bone and
 * onContinue, to EnterPhoneConstraints inside a full-size ConstraintLayout. The layout sits in
 * ContentWithInfoPlate, which is driven by the bone's plate state. Bottom padding equal to the
 * keyboard height keeps the content above the keyboard.
 */
package ru.obrorio.flighttaxi.modules.auth.compose.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.constraintlayout.compose.ConstraintLayout
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref
import ru.obrorio.flighttaxi.core.composeviews.ContentWithInfoPlate
import ru.obrorio.flighttaxi.core.utils.keyboardAsState
import ru.obrorio.flighttaxi.modules.auth.RegistrationBone
import ru.obrorio.flighttaxi.modules.auth.compose.providers.LocalAnalyticService
import ru.obrorio.flighttaxi.services.analytics.events.OpenPhoneNumberEvent

@Composable
fun EnterPhoneScreenContent(
    modifier: Modifier,
    bone: RegistrationBone,
    onContinue: (phoneNumber: String) -> Unit
) {
    // Starts false, so the continue action ignores clicks until something sets it true, as
    // PhoneNumberChangeHandler does for a valid number.
    val buttonEnabled = remember {
        mutableStateOf(false)
    }

    val keyboardState = keyboardAsState()

    // Shared between the number change handler and the continue action
    // Seeded from the bone's number as it was at first composition; the change handler then
    // overwrites the element on each edit.
    val phoneNumber = remember {
        Ref.ObjectRef<String>().apply {
            element = bone.phoneNumber
        }
    }

    val requester = remember { FocusRequester() }

    val analyticService = LocalAnalyticService.current.service

    // The constant key runs this effect once while the screen stays composed, so recomposition
    // does not resend the event or refocus.
    LaunchedEffect("requestTextFieldFocus") {
        analyticService?.sendEvent(OpenPhoneNumberEvent)

        delay(600)
        requester.requestFocus()
    }

    ContentWithInfoPlate(
        modifier.padding(bottom = keyboardState.value.height),
        bone.plateState
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            EnterPhoneConstraints(

                buttonEnabled,
                bone,
                requester,
                phoneNumber,
                onContinue
            )
        }
    }
}
