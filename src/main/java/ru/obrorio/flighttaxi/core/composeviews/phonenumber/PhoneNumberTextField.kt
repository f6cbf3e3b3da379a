/*
 * Provides two outlined Compose text fields that share transparent selection colors. The phone
 * field does not hold its own text: the caller passes it in as phoneNumberValue. Each accepted
 * edit is parsed with libphonenumber, which updates a remembered region code. The E.164 string and
 * its validity go back through onPhoneNumberChanged, and the caller is expected to feed that text
 * back in. The region code also drives PhoneNumberVisualTransformation. The generic field tracks
 * focus to restyle its label, and when fieldError is set it swaps in an error icon and a warning
 * message.
 */
package ru.obrorio.flighttaxi.core.composeviews.phonenumber

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

import java.util.Locale

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.themes.appBlueColor
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.dividerDark
import ru.obrorio.flighttaxi.ui.theme.textPrimary
import ru.obrorio.flighttaxi.ui.theme.textWarning

/**
 * Both handle and highlight are transparent, so neither field shows selection handles or a
 * selection highlight.
 */
val customTextSelectionColors =
    TextSelectionColors(handleColor = Color.Transparent, backgroundColor = Color.Transparent)

@Composable
fun OutlinedPhoneNumberTextField(
    modifier: Modifier,
    phoneNumberValue: String = "",
    withError: Boolean = false,
    onPhoneNumberChanged: (phoneNumber: String, isValid: Boolean) -> Unit,
) {
    // The region starts from the device locale and is then replaced by whatever region
    // libphonenumber detects. It serves as the default region when parsing input without a country
    // prefix and is passed to the visual transformation for display.
    val countryCode = remember { mutableStateOf(Locale.getDefault().country) }
    val util = remember { PhoneNumberUtil.getInstance() }

    // Cursor must stay after the leading character, the rest must be digits only
    val textFieldCondition: (TextFieldValue) -> Boolean = {
        it.selection.start >= 1 &&
                TextUtils.isDigitsOnly(it.text.drop(1)) &&
                it.text.length < 17
    }

    // Parses the input, updates the detected region and reports the E.164 form with its validity
    fun handleInputNumber(
        phoneNumberUtil: PhoneNumberUtil,
        countryCode: MutableState<String>,
        onPhoneNumberChanged: (String, Boolean) -> Unit,
        phoneNumberValue: String,
    ) {
        // If parsing throws, the region falls back to the locale and a bare PhoneNumber holding
        // only the raw input is formatted and validated instead, so the callback still fires on
        // every accepted edit.
        val phoneNumber = try {
            phoneNumberUtil.parse(phoneNumberValue, countryCode.value)
        } catch (e: Throwable) {
            countryCode.value = Locale.getDefault().country
            Phonenumber.PhoneNumber().setRawInput(phoneNumberValue)
        }
        // A null region leaves the previous region code in place.
        phoneNumberUtil.getRegionCodeForNumber(phoneNumber)?.let { countryCode.value = it }
        onPhoneNumberChanged(
            phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164),
            phoneNumberUtil.isValidNumber(phoneNumber)
        )
    }

    // The key is constant, so this runs once when the field enters composition and reports the
    // initial value's E.164 form and validity. Later changes to phoneNumberValue do not rerun it.
    LaunchedEffect("validateInitialPhone") {
        handleInputNumber(util, countryCode, onPhoneNumberChanged, phoneNumberValue)
    }

    CompositionLocalProvider(LocalTextSelectionColors provides customTextSelectionColors) {
        // The value is rebuilt on every composition with the cursor forced to the end. The
        // selection check in textFieldCondition therefore rejects any edit that empties the field:
        // deleting the last character of "+" gives selection 0. A rejected edit calls nothing, so
        // the shown text stays as the caller last supplied it.
        OutlinedTextField(
            value = TextFieldValue(phoneNumberValue, selection = TextRange(phoneNumberValue.length)),
            onValueChange = {
                if (textFieldCondition(it))
                    handleInputNumber(util, countryCode, onPhoneNumberChanged, it.text)
            },
            modifier = modifier,
            textStyle = MiraiTypography.body1,
            trailingIcon = when {
                // The error icon takes priority over the clear button.
                withError -> { { InvalidNumberIcon() } }
                // The clear button is hidden while the text is only "+", since clearing would
                // change nothing.
                phoneNumberValue != "+" -> {
                    {
                        Image(
                            painter = painterResource(R.drawable.ic_text_field_clear),
                            contentDescription = "",
                            modifier = Modifier.noRippleClickable {
                                // Clearing reports "+" as invalid directly, without parsing. The
                                // region code stays as it was until the next parsed edit.
                                onPhoneNumberChanged("+", false)
                            }
                        )
                    }
                }
                else -> null
            },
            isError = withError,
            visualTransformation = PhoneNumberVisualTransformation(countryCode.value),
            label = { Text(text = stringResource(id = R.string.phone_number)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            maxLines = 1,
            shape = RoundedCornerShape(8.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedLabelColor = appBlueColor,
                cursorColor = appBlueColor,
                unfocusedBorderColor = appBlueColor,
                focusedBorderColor = appBlueColor,
                unfocusedLabelColor = appBlueColor,
                errorBorderColor = textWarning,
                errorLabelColor = textWarning,
            )
        )
    }
}

/**
 * Generic styled outlined field. The caller owns value and onValueChange, and this function only
 * adds focus-dependent label styling and the error presentation driven by fieldError.
 */
@Composable
fun MiraiOutlinedTextField(
    modifier: Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    label: String,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    fieldError: TextFieldError? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    maxLines: Int = 1,
) {
    // Focus is local to this field and only chooses the label style: tabBar while focused, body1
    // otherwise.
    var isFocused by remember { mutableStateOf(false) }

    CompositionLocalProvider(LocalTextSelectionColors provides customTextSelectionColors) {

        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier
                .onFocusChanged {
                    isFocused = it.isFocused
                },
            textStyle = MiraiTypography.body1,
            label = {
                Text(
                    text = label,
                    style = if (isFocused) MiraiTypography.tabBar else MiraiTypography.body1
                )
            },
            trailingIcon = when (fieldError) {
                // Any error replaces the caller's trailing icon with InvalidNumberIcon. The
                // caller's icon shows only when fieldError is null.
                null -> trailingIcon
                else -> { { InvalidNumberIcon() } }
            },
            visualTransformation = visualTransformation,
            isError = fieldError != null,
            supportingText = {
                if (fieldError != null) {
                    // The supporting text slot is always passed but draws nothing without an
                    // error. The message comes from the error's string resource in the warning
                    // color.
                    Text(
                        text = stringResource(fieldError.errorMessageResId),
                        color = textWarning,
                        style = MiraiTypography.tabBar
                    )
                }
            },
            keyboardOptions = keyboardOptions,
            maxLines = maxLines,
            shape = RoundedCornerShape(8.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedLabelColor = appBlueColor,
                cursorColor = appBlueColor,
                unfocusedBorderColor = dividerDark,
                focusedBorderColor = appBlueColor,
                unfocusedLabelColor = textPrimary,
                errorBorderColor = textWarning,
                errorLabelColor = textWarning,
            )
        )
    }
}
