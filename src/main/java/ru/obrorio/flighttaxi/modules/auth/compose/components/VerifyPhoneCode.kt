/*
 * Shows a phone verification code entry: a row of digit cells, a hidden text field that takes the
 * typed input, and a countdown that turns into a resend button. Tapping the row focuses the hidden
 * field and shows the keyboard. Each accepted edit goes to onCodeChange, and the caller passes the
 * new code back in to redraw the cells. The countdown state is shared by the first launch and by
 * resend clicks, and both run startTimer on it.
 */
package ru.obrorio.flighttaxi.modules.auth.compose.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.themes.appBlueColor
import ru.obrorio.flighttaxi.core.composeviews.themes.appRed
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.modules.profile.composecomponents.OTPPoint
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun VerifyPhoneCode(
    modifier: Modifier,
    length: Int = 4,
    code: String,
    repeatCodeInterval: Int,
    onResendCode: suspend () -> Int,
    onCodeChange: (String) -> Unit,
) {
    val focusRequester = remember { FocusRequester() }
    val keyboard = LocalSoftwareKeyboardController.current
    // Seeded once from repeatCodeInterval. remember has no key, so a later change to
    // repeatCodeInterval restarts the effect but keeps the current count.
    val secondsToResend = remember { mutableIntStateOf(repeatCodeInterval) }
    val coroutineScope = rememberCoroutineScope()

    LaunchedEffect(key1 = repeatCodeInterval) {
        focusRequester.requestFocus();

        launch { startTimer(secondsToResend) }
    }

    Row(
        modifier = modifier.noRippleClickable {
            focusRequester.requestFocus()
            keyboard?.show()
        },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Cell i shows code[i], or null past the end. The cell whose index equals code.length is
        // current: for code "12" with length 4, cell 2 is current. A full code marks no cell.
        repeat(length) {
            OTPPoint(
                modifier = Modifier,
                digit = code.getOrNull(it),
                isCurrent = code.length == it
            )
        }
        Box(
            modifier = Modifier
                .size(width = 90.dp, height = 48.dp)
                .then(
                    if (secondsToResend.intValue > 0) {
                        Modifier
                    } else {
                        Modifier.border(2.dp, appBlueColor, RoundedCornerShape(8.dp))
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            if (secondsToResend.intValue > 0) {
                Text(
                    text = stringResource(R.string.cmn_sec_timer, secondsToResend.intValue),
                    color = appRed,
                    style = MiraiTypography.accent3
                )
            } else {
                Text(
                    text = stringResource(R.string.smscodescr_sendagain_btn),
                    modifier = Modifier.noRippleClickable {
                        coroutineScope.launch {
                            // onResendCode returns the next wait in seconds, and the countdown
                            // restarts from that value. A result of 0 or less skips the countdown
                            // and keeps the resend button.
                            secondsToResend.intValue = onResendCode()
                            startTimer(secondsToResend)
                        }
                    },
                    color = appBlueColor,
                    style = MiraiTypography.button4,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    TextField(
        value = code,
        onValueChange = {
            if (it.length <= length && it.all { char -> char in '0'..'9' }) {
                onCodeChange(it)
            }
        },
        modifier = Modifier
            .focusRequester(focusRequester)
            .size(0.dp, 1.dp),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
    )
}

/**
 * Lowers the count by one each second until it reaches zero. It returns at once if the count is
 * already 0 or less.
 */
private suspend fun startTimer(secondsState: MutableIntState) {
    while (secondsState.intValue > 0) {
        delay(ONE_SECOND)
        secondsState.intValue--
    }
}

private const val ONE_SECOND = 1000L
