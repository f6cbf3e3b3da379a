/*
 * Shows the SMS-code step of registration inside a ConstraintLayoutScope supplied by the caller.
 * invoke() must run during composition: it clears the scope, then places a code-entry column near
 * the top and the terms text at the bottom. Typed digits are written straight into bone.pinCode.
 * The hint under the code depends on isAttemptsError: it shows either the formatted phone number
 * or an attempts warning.
 */
package ru.obrorio.flighttaxi.modules.auth.compose.screens

import android.telephony.PhoneNumberUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import java.util.Locale
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.modules.auth.RegistrationBone
import ru.obrorio.flighttaxi.modules.auth.compose.components.TermsText
import ru.obrorio.flighttaxi.modules.auth.compose.components.VerifyPhoneCode
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.textWarning

class EnterCodeScreenConstraintLayout(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val bone: RegistrationBone,
    private val seconds: Int,
    private val isAttemptsError: Boolean,
    private val phoneNumber: String,
    private val onResendCode: suspend () -> Int,
) {
    @Composable
    operator fun invoke() = with(scope) {
        // Clears helpers this shared scope made earlier, before new references are created on each
        // recomposition.
        scope.reset()
        // codeRef anchors the column at the top and termsRef anchors the terms text at the bottom.
        val (codeRef, termsRef) = createRefs()

        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
            .constrainAs(codeRef, headerConstraints()),

            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.smscodescr_entersms_cta),
                style = MiraiTypography.header2,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Displays bone.pinCode and passes seconds as the resend countdown interval.
            VerifyPhoneCode(
                modifier = Modifier.fillMaxWidth(),
                code = bone.pinCode,
                repeatCodeInterval = seconds,
                onResendCode = verifyResendCode(onResendCode),
                onCodeChange = verifyPinChange(bone),
            )
            Spacer(modifier = Modifier.height(6.dp))
            // Without the attempts error the hint repeats the phone number; with it, a
            // warning-coloured message replaces the hint.
            if (!isAttemptsError) {
                // Formats the number using the device locale's country as the default region, for
                // example "RU".
                val formatted =
                    PhoneNumberUtils.formatNumber(phoneNumber, Locale.getDefault().country)
                // Swaps ordinary spaces for no-break spaces so the formatted number never wraps
                // across lines.
                val format =
                    stringResource(R.string.smscodescr_smscodesent_hint, formatted.replace(" ", "\u00A0"))
                Text(
                    text = format,
                    color = Color(0xFF999A9F),
                    style = MiraiTypography.accent3,
                )
            } else {
                Text(
                    text = stringResource(R.string.smscodescr_3_atpts_txt),
                    color = textWarning,
                    style = MiraiTypography.accent3,
                )
            }
        }
        TermsText(
            modifier = Modifier.constrainAs(termsRef, termsConstraints()),
            onClick = termsAction { bone },
        )
    }

    /**
     * Only the top edge is linked; width and side insets come from the column's own modifiers.
     */
    private fun headerConstraints(): ConstrainScope.() -> Unit = {
        top.linkTo(parent.top, margin = 24.dp)
    }

    /**
     * Wraps fn in a new suspend lambda that passes its Int result through unchanged.
     */
    private fun verifyResendCode(fn: suspend () -> Int): suspend () -> Int {
        return { fn() }
    }

    /**
     * Every string from the input replaces pinCode as a whole.
     */
    private fun verifyPinChange(bone: RegistrationBone): (String) -> Unit {
        return { bone.pinCode = it }
    }

    private fun termsAction(dependent: () -> RegistrationBone): () -> Unit {
        return {

        }
    }

    /**
     * Linking both sides to the parent centres the text horizontally, 22dp above the bottom edge.
     */
    private fun termsConstraints(): ConstrainScope.() -> Unit = {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        bottom.linkTo(parent.bottom, margin = 22.dp)
    }
}
