/*
 * Shows a bottom-sheet form that asks for a name and, for the emailName type, an email too, then
 * passes both texts to a suspend save callback. The field texts live in remembered state inside
 * the composable. The save button reads them when tapped and runs the callback in the
 * composition's coroutine scope. Bottom padding follows the keyboard height, so the sheet stays
 * above the keyboard. A preview renders the email variant with a callback that does nothing.
 */
package ru.obrorio.flighttaxi.modules.profile.accountsettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.MiraiBlueButton
import ru.obrorio.flighttaxi.core.composeviews.dialogs.BaseBottomSheetDialogContent
import ru.obrorio.flighttaxi.core.utils.keyboardAsState
import ru.obrorio.flighttaxi.modules.profile.composecomponents.AccountEditingTextField
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun AccountNameRequestContent(modifier: Modifier,
                                  type: AccountNameRequestContentType,
                                  onSaveClick: suspend (String, String) -> Unit) {
    // Both states start empty and survive recomposition. mailState exists even when the email
    // field is hidden, so in that case an empty email string reaches onSaveClick.
    val nameState = remember { mutableStateOf(TextFieldValue("")) }
    val mailState = remember { mutableStateOf(TextFieldValue("")) }
    val isKeyboardOpen by keyboardAsState()
    // This scope is tied to the composition, so a save still running is cancelled if the sheet
    // leaves composition.
    val scope = rememberCoroutineScope()
    // Any type value other than emailName falls back to the name-only title.
    val titleStringRes = if (type == AccountNameRequestContentType.emailName)
        R.string.acctdatascr_addemailname_cta
    else
        R.string.acctdatascr_addname_cta

    // Keep the sheet content above the on-screen keyboard
    BaseBottomSheetDialogContent(modifier = modifier.padding(bottom = isKeyboardOpen.height)) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Spacer(Modifier.height(16.dp))
            Text(text = stringResource(titleStringRes),
                color = Color.Black,
                textAlign = TextAlign.Start,
                style = MiraiTypography.header2)
            Spacer(Modifier.height(24.dp))
            // weight(1f) lets the fields column fill the leftover height, which pushes the save
            // button to the bottom of the sheet.
            Column(modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The "*" appended to the hint marks the name as required, and the save button
                // enforces it. Clearing sets a fresh empty TextFieldValue, which resets the
                // selection as well as the text.
                AccountEditingTextField(Modifier.fillMaxWidth(),
                    hint = stringResource(R.string.acctdatascr_name_input) + "*",
                    value = nameState,
                    maxLinesCount = 1,
                    onValueChange = { nameState.value = it },
                    clearClick = {  nameState.value = TextFieldValue() }
                )
                if (type == AccountNameRequestContentType.emailName) {
                    Spacer(Modifier.height(24.dp))
                    AccountEditingTextField(Modifier.fillMaxWidth(),
                        hint = stringResource(R.string.acctdatascr_email_input),
                        value = mailState,
                        maxLinesCount = 1,
                        onValueChange = { mailState.value = it },
                        clearClick = {  mailState.value = TextFieldValue() }
                    )
                }
            }
            // The button is enabled once the name has at least one character, for example "A". The
            // email text plays no part in enabling it.
            MiraiBlueButton(modifier = Modifier.fillMaxWidth(),
                buttonText = stringResource(R.string.cmn_save_btn),
                isEnabled = nameState.value.text.isNotEmpty(),
                onClick = {
                    scope.launch {
                        // The texts are read at tap time, not when the sheet was composed. Each
                        // tap launches its own coroutine, so two quick taps can call onSaveClick
                        // twice.
                        onSaveClick(nameState.value.text, mailState.value.text)
                    }
                })
        }
    }
}

/**
 * The emailName type is used here so the preview shows both input fields.
 */
@Preview(showSystemUi = true, device = Devices.PIXEL_7_PRO)
@Composable
fun AccountNameRequestContentPreview() {
    AccountNameRequestContent(Modifier.fillMaxSize(),
        AccountNameRequestContentType.emailName,
        { _, _ ->
        })
}
