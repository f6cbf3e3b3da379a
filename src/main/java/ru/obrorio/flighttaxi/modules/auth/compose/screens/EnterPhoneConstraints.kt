package ru.obrorio.flighttaxi.modules.auth.compose.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlin.jvm.internal.Ref
import ru.obrorio.flighttaxi.core.composeviews.MiraiButton
import ru.obrorio.flighttaxi.core.composeviews.phonenumber.OutlinedPhoneNumberTextField
import ru.obrorio.flighttaxi.modules.auth.RegistrationBone
import ru.obrorio.flighttaxi.modules.auth.compose.components.TermsText

/**
 * The phone entry screen: the number field at the top, the continue button at the bottom and
 * the terms above it.
 */
@Composable
fun ConstraintLayoutScope.EnterPhoneConstraints(
    buttonEnabled: MutableState<Boolean>,
    bone: RegistrationBone,
    requester: FocusRequester,
    phoneNumber: Ref.ObjectRef<String>,
    onContinue: (phoneNumber: String) -> Unit,
) {
    val (field, terms, button) = createRefs()

    OutlinedPhoneNumberTextField(
        modifier = Modifier
            .constrainAs(field) { LinkTopToParentTop(this) }
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .focusRequester(requester),
        phoneNumberValue = bone.phoneNumber,
        withError = bone.textFieldErrorState,
        onPhoneNumberChanged = PhoneNumberChangeHandler(bone, phoneNumber, buttonEnabled),
    )

    TermsText(
        modifier = Modifier.constrainAs(terms) { ButtonConstraints(button)(this) },
        onClick = OpenTermsAction(bone),
    )

    MiraiButton(
        modifier = Modifier
            .constrainAs(button) { LinkBottomToParentBottom(this) }
            .padding(horizontal = 16.dp),
        isEnabled = buttonEnabled.value,
        onClick = ContinueAction(buttonEnabled, onContinue, phoneNumber),
        content = ComposableSingletonsEnterPhoneScreen.lambda_1,
    )
}
