package ru.obrorio.flighttaxi.modules.profile.composecomponents

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.phonenumber.MiraiOutlinedTextField
import ru.obrorio.flighttaxi.core.composeviews.phonenumber.TextFieldError
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable

/**
 * An outlined field of the account forms; a clear icon shows while it holds text.
 */
@Composable
fun AccountEditingTextField(
    modifier: Modifier,
    hint: String,
    value: MutableState<TextFieldValue>,
    maxLinesCount: Int = 1,
    error: TextFieldError? = null,
    onValueChange: (TextFieldValue) -> Unit,
    clearClick: () -> Unit,
) {
    MiraiOutlinedTextField(
        modifier = modifier,
        value = value.value,
        onValueChange = onValueChange,
        label = hint,
        fieldError = error,
        trailingIcon = if (value.value.text.isEmpty()) null else {
            {
                Image(
                    painter = painterResource(R.drawable.ic_text_field_clear),
                    contentDescription = null,
                    modifier = Modifier.noRippleClickable(clearClick)
                )
            }
        },
        maxLines = maxLinesCount,
    )
}
