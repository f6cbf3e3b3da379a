/*
 * A search input for a route search dialog that keeps its own text and cursor state and reports
 * each edit's text to the caller. On entering composition it takes focus and then shows the soft
 * keyboard. A trailing clear icon empties the field and notifies the caller, and the placeholder
 * text depends on the dialog type. A full-width divider is drawn under the field.
 */
package ru.obrorio.flighttaxi.ui.customviews.routeseaarch

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.backgroundPrimary
import ru.obrorio.flighttaxi.ui.theme.dividerDark
import ru.obrorio.flighttaxi.ui.theme.statusInformation
import ru.obrorio.flighttaxi.ui.theme.textDim
import ru.obrorio.flighttaxi.ui.theme.textPrimary

@Composable
fun SearchTextField(
    modifier: Modifier,
    initialText: String = "",
    type: SearchDialogType,
    onClear: () -> Unit,
    onTextChange: (String) -> Unit
) {
    // The state is remembered without a key, so a later change to initialText does not reset the
    // field. Starting the selection at the text length puts the cursor at the end: "Kazan" gives
    // TextRange(5), so typing appends.
    var textFieldState by remember {
        mutableStateOf(TextFieldValue(initialText, selection = TextRange(initialText.length)))
    }

    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Focus the field first, then open the keyboard after a short pause
    LaunchedEffect("requestFocus") {
        // The constant key makes this run only when the field enters composition, not on
        // recompositions. Effects run after composition is applied, so the focusRequester modifier
        // on the TextField is already attached here.
        focusRequester.requestFocus()
        delay(100)
        // If there is no keyboard controller, the keyboard is not shown explicitly.
        keyboardController?.show()
    }

    // The indicator colors are transparent to hide the TextField's own underline. The Divider
    // below draws the line instead.
    val textFieldColors = TextFieldDefaults.textFieldColors(
        textColor = textPrimary,
        backgroundColor = backgroundPrimary,
        cursorColor = statusInformation,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent
    )
    
    Column(modifier = modifier) {
        // The airport type uses the airport prompt as its placeholder. Every other type falls back
        // to the city string.
        TextField(
            value = textFieldState,
            onValueChange = {
                textFieldState = it
                onTextChange(it.text)
            },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester),
            textStyle = MiraiTypography.body1,
            placeholder = {
                Text(
                    text = stringResource(
                        id = if (type == SearchDialogType.airport) R.string.cityairportsrchscr_fromto_input else R.string.city_string
                    ),
                    color = textDim,
                    style = MiraiTypography.body1
                )
            },
            leadingIcon = {
                Icon(
                    imageVector = Icons.Filled.Search,
                    contentDescription = null,
                )
            },
            trailingIcon = {
                Image(
                    modifier = Modifier.noRippleClickable {
                        // Clearing does not call onTextChange, so the caller learns of the empty
                        // field only through onClear.
                        textFieldState = TextFieldValue("")
                        onClear()
                    },
                    painter = painterResource(id = R.drawable.ic_edit_text_clear),
                    contentDescription = null,
                )
            },
            singleLine = true,
            maxLines = 1,
            colors = textFieldColors,
        )
        // This 1dp divider takes the place of the hidden indicator and spans the Column's width.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = dividerDark,
            thickness = 1.dp
        )
    }
}
