/*
 * Edit handler that writes each new number to the bone and to the shared reference read by
 * ContinueAction. It then sets the button-enabled state from the validity flag.
 */
package ru.obrorio.flighttaxi.modules.auth.compose.screens

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import ru.obrorio.flighttaxi.modules.auth.RegistrationBone

class PhoneNumberChangeHandler(
    private val bone: RegistrationBone,
    private val phoneNumber: Ref.ObjectRef<String>,
    private val buttonEnabled: MutableState<Boolean>
) : (String, Boolean) -> Unit {
    override fun invoke(phoneNumber: String, isValid: Boolean) {
        bone.phoneNumber = phoneNumber
        this.phoneNumber.element = phoneNumber
        buttonEnabled.value = isValid
    }
}
