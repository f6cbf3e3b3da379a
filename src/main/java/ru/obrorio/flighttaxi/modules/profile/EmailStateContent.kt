/*
 * Renders the email-verification content for the current VerifyEmailScreenState and is meant to be
 * used inside AnimatedContent. The enter-email state shows the email entry screen prefilled with
 * initialValue, and its verify action goes to the delegate through EmailVerifyAction. The
 * enter-code state shows the code entry screen with that state's email and code lifetime.
 */
package ru.obrorio.flighttaxi.modules.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx

private class EmailStateContent(
    private val initialValue: String,
    private val delegate: AnalyticsPhalanx,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, state: VerifyEmailScreenState) {

        // States other than these two render nothing.
        when (state) {
            is VerifyEmailScreenState.EnterEmail -> {
                EnterEmailForVerificationScreen(
                    modifier = Modifier.fillMaxSize(),
                    initialValue = initialValue,
                    onVerifyEmail = EmailVerifyAction(delegate),
                )
            }

            is VerifyEmailScreenState.EnterCode -> {
                EnterVerificationCodeScreen(
                    modifier = Modifier.fillMaxSize(),
                    data = VerifyEmailDataHolder(state.email, state.codeTtl),
                    delegate = delegate as EditAccountSettingsBone,
                )
            }

            else -> {}
        }
    }
}
