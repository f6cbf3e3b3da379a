/*
 * Compose UI for editing a profile's name and email inside bottom sheets. EditAccountScreen adds a
 * close cross over any such content. The name editor saves through onUpdate. The email editor
 * reads the delegate's screeState and shows either an email entry screen or a code verification
 * screen. Entry validates the address and then calls verifyEmail. Verification counts down
 * data.ttl, sends the code through the delegate once four characters are typed, and lets the user
 * request a new code.
 */
package ru.obrorio.flighttaxi.modules.profile

import android.util.Patterns
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.MiraiBlueButton
import ru.obrorio.flighttaxi.core.composeviews.dialogs.BaseBottomSheetDialogContent
import ru.obrorio.flighttaxi.core.composeviews.phonenumber.TextFieldError
import ru.obrorio.flighttaxi.core.composeviews.themes.fonts.montserratFamily
import ru.obrorio.flighttaxi.core.utils.keyboardAsState
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.modules.auth.compose.components.VerifyPhoneCode
import ru.obrorio.flighttaxi.modules.profile.composecomponents.AccountEditingTextField
import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx
import ru.obrorio.flighttaxi.services.analytics.events.profile.ProfileAccountEmailEditVerifyScreenOpen
import ru.obrorio.flighttaxi.services.analytics.events.profile.ProfileAccountVerifyEmailSendAgainBtnClickEvent
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.backgroundTertiary
import ru.obrorio.flighttaxi.ui.theme.textDim

/**
 * Draws a 42dp bar with the close cross at its end, then draws content in the same Box from the
 * top-start corner. The content therefore overlaps the bar and is not placed below it.
 */
@Composable
internal fun EditAccountScreen(
    modifier: Modifier,
    onCloseClick: () -> Unit,
    content: @Composable () -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
                .height(42.dp),
            contentAlignment = Alignment.CenterEnd
        ) {
            // The close cross has an empty content description and no ripple. Tapping it only
            // calls onCloseClick.
            Image(
                painterResource(R.drawable.ic_thin_close_cross),
                "",
                modifier = Modifier
                    .padding(end = 9.dp)
                    .noRippleClickable { onCloseClick() }
            )
        }
        content()
    }
}

@Composable
internal fun EditAccountNameContent(
    modifier: Modifier,
    initialValue: String,
    onUpdate: (String) -> Unit
) {
    // The bottom padding follows the on-screen keyboard height and animates when the keyboard
    // opens or closes. This keeps the save button above the keyboard.
    val contentPaddingBottom by animateDpAsState(
        targetValue = keyboardAsState().value.height,
        label = ""
    )
    // Puts the cursor after the initial text: for "Anna" the selection is TextRange(4). Because
    // remember has no key, a later change to initialValue does not reset the field.
    val nameValueState = remember { mutableStateOf(TextFieldValue(initialValue, TextRange(initialValue.length))) }
    BaseBottomSheetDialogContent(modifier) {
        Column(
            modifier = modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = contentPaddingBottom + 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(12.dp))
            Text(
                stringResource(R.string.cmn_urname_txt),
                modifier = Modifier
                    .height(17.dp),
                style = MiraiTypography.header5
            )
            Spacer(Modifier.height(32.dp))
            AccountEditingTextField(
                modifier = Modifier.fillMaxWidth(),
                hint = stringResource(R.string.acctsettscr_urnamebtmsht_enterurname_txt),
                value = nameValueState,
                maxLinesCount = 1,
                onValueChange = {
                    nameValueState.value = it
                },
                clearClick = {
                    nameValueState.value = nameValueState.value.copy(
                        text = ""
                    )
                }
            )
            // The button is disabled when the text is empty or equals initialValue. For initial
            // "Anna": "Anna" disables it, "" disables it, "Ann" enables it. The derived state
            // recomputes only when nameValueState changes.
            val isButtonEnabled = remember { derivedStateOf { nameValueState.value.text.isEmpty() || nameValueState.value.text == initialValue } }
            // weight(1F) gives this Box the rest of the Column's height, so the button sits at the
            // bottom of the sheet.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1F),
                contentAlignment = Alignment.BottomCenter
            ) {
                MiraiBlueButton(
                    modifier = Modifier.fillMaxWidth(),
                    buttonText = stringResource(R.string.cmn_save_btn),
                    isEnabled = isButtonEnabled.value.not(),
                    onClick = {
                        onUpdate(nameValueState.value.text)
                    }
                )
            }
        }
    }
}

/**
 * The delegate must implement both AnalyticsPhalanx and EditAccountEmailDelegate. The verification
 * screen needs both its analytics and its email calls.
 */
@Composable
internal fun <T> EditAccountEmailContent(
    modifier: Modifier,
    initialValue: String,
    delegate: T
) where T : AnalyticsPhalanx, T : EditAccountEmailDelegate {
    val contentPaddingBottom by animateDpAsState(
        targetValue = keyboardAsState().value.height,
        label = ""
    )
    BaseBottomSheetDialogContent(modifier) {
        // Fades between screens whenever delegate.screeState changes. Only a VerifyEmailDataHolder
        // state shows the code screen; every other value, null included, shows email entry.
        AnimatedContent(
            targetState = delegate.screeState.value,
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = contentPaddingBottom + 8.dp),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = ""
        ) { screenState ->
            if (screenState is VerifyEmailDataHolder) {
                EnterVerificationCodeScreen(Modifier.fillMaxSize(), screenState, delegate)
            } else {
                // The entry screen reports a valid address through the lambda, which forwards it
                // to delegate.verifyEmail.
                EnterEmailForVerificationScreen(Modifier.fillMaxSize(), initialValue) { delegate.verifyEmail(it) }
            }
        }
    }
}

@Composable
internal fun EnterEmailForVerificationScreen(
    modifier: Modifier,
    initialValue: String,
    onVerifyEmail: (String) -> Unit
) {
    val emailValueState = remember { mutableStateOf(TextFieldValue(initialValue, TextRange(initialValue.length))) }
    // Remembers the platform email regex so each recomposition reuses the same Pattern.
    val emailPatterns = remember { Patterns.EMAIL_ADDRESS }
    // Holds the validation error shown under the field. Null means no error.
    val errorState: MutableState<TextFieldError?> = remember { mutableStateOf(null) }
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(12.dp))
        Text(
            stringResource(R.string.cmn_email_txt),
            modifier = Modifier
                .height(17.dp),
            style = MiraiTypography.header5
        )
        Spacer(Modifier.height(32.dp))
        AccountEditingTextField(
            modifier = Modifier.fillMaxWidth(),
            hint = stringResource(R.string.acctsettscr_emailbtmsht_enteruremail_txt),
            value = emailValueState,
            maxLinesCount = 1,
            error = errorState.value,
            onValueChange = {
                if(errorState.value != null) {
                    errorState.value = null
                }
                emailValueState.value = it
            },
            clearClick = {
                emailValueState.value = emailValueState.value.copy(
                    text = ""
                )
            }
        )
        // Uses the same rule as the name editor: an empty or unchanged address keeps the verify
        // button disabled.
        val isButtonEnabled = remember { derivedStateOf { emailValueState.value.text.isEmpty() || emailValueState.value.text == initialValue } }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1F),
            contentAlignment = Alignment.BottomCenter
        ) {
            MiraiBlueButton(
                modifier = Modifier.fillMaxWidth(),
                buttonText = stringResource(R.string.acctsettscr_emailbtmsht_verify_btn),
                isEnabled = isButtonEnabled.value.not(),
                onClick = {
                    if(emailPatterns.matcher(emailValueState.value.text).matches()) {
                        onVerifyEmail(emailValueState.value.text)
                    } else {
                        errorState.value = TextFieldError.EmailInvalidError
                    }
                }
            )
        }
    }
}

// Counts the timer down by one every second until it reaches zero.
private suspend fun startTtlTimer(timerState: MutableIntState) {
    // Works on the shared state, so the UI reads each new value. Starting at 3, it shows 2, 1 and
    // 0 about one second apart. A start at 0 or below returns at once.
    while (timerState.intValue > 0) {
        // delay is cancellable, so the loop stops when the calling LaunchedEffect leaves
        // composition.
        delay(1000)
        timerState.intValue = timerState.intValue - 1
    }
}

@Composable
internal fun <T> EnterVerificationCodeScreen(
    modifier: Modifier,
    data: VerifyEmailDataHolder,
    delegate: T
) where T : AnalyticsPhalanx, T : EditAccountEmailDelegate {
    // The countdown starts from the ttl of the data this screen was first composed with.
    val timerState = remember {
        mutableIntStateOf(data.ttl)
    }
    val codeState = remember { mutableStateOf("") }
    // A constant key runs this effect once for as long as the screen stays composed. Nothing in
    // this function resets timerState after the first countdown.
    LaunchedEffect("ttlCheck") {
        // With a ttl of 0 the timer never runs, and the resend link below is clickable at once.
        if (data.ttl > 0) {
            startTtlTimer(timerState)
        }
    }
    // Logs the screen-open event once each time this screen enters composition.
    LaunchedEffect("sendAnalyticEvent") {
        delegate.sendAnalyticEvent(ProfileAccountEmailEditVerifyScreenOpen)
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painterResource(R.drawable.ic_thin_back_arrow),
                "",
                modifier = Modifier
                    .padding(start = 16.dp)
                    .align(Alignment.CenterStart)
                    .noRippleClickable { delegate.onBackClick() }
            )
            Text(
                stringResource(R.string.acctsettscr_emailverifbtmsht_title),
                modifier = Modifier
                    .align(Alignment.Center),
                style = MiraiTypography.header5
            )
        }
        Spacer(Modifier.height(32.dp))

        // Shows the address the code was sent to, centred in a rounded tertiary box.
        Text(
            data.email,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .background(
                    backgroundTertiary,
                    RoundedCornerShape(12.dp)
                )
                .padding(
                    horizontal = 24.dp,
                    vertical = 12.dp
                ),
            color = textDim,
            textAlign = TextAlign.Center,
            style = MiraiTypography.accent2
        )
        Spacer(Modifier.height(24.dp))

        // Reuses the phone-code input for the email code, with data.ttl as its repeat interval.
        // onResendCode logs the resend click, asks the delegate to send to the same address again,
        // and returns data.ttl to the component.
        VerifyPhoneCode(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            repeatCodeInterval = data.ttl,
            code = codeState.value,
            onResendCode = {
                delegate.sendAnalyticEvent(ProfileAccountVerifyEmailSendAgainBtnClickEvent)
                delegate.verifyEmail(data.email)
                data.ttl
            },
            onCodeChange = {
                codeState.value = it
                if(codeState.value.length == 4) {
                    delegate.sendCode(codeState.value)
                }
            }
        )
        Spacer(Modifier.height(6.dp))

        // The modifier is built with run so the click handler is attached only in one case.
        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .run {
                    // The link is clickable only when the countdown is exactly zero. Tapping it
                    // requests a new code for data.email; any other timer value returns the
                    // modifier unchanged.
                    if (timerState.intValue == 0) {
                        noRippleClickable { delegate.verifyEmail(data.email) }
                    } else {
                        this
                    }
                },
            text = stringResource(R.string.acctsettscr_emailverifbtmsht_didntgetcode_txt),
            color = textDim,
            fontSize = 11.sp,
            fontWeight = FontWeight.W500,
            fontFamily = montserratFamily,
        )
    }
}
