/*
 * Shows a bottom-sheet form for editing one text value, with a title row and close icon, a
 * filtered text field, and a Done button pinned to the bottom. The field's state lives locally and
 * starts from data.initialString. Each edit passes a regex check before it is stored. Done hands
 * the current text to onSave, but only when it is not empty. The whole layout gets bottom padding
 * equal to the keyboard height, so the button stays above the keyboard.
 */
package ru.obrorio.flighttaxi.core.dialogs.bottomsheets.formfieldfilling

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.utils.keyboardAsState
import ru.obrorio.flighttaxi.core.utils.latinNumRegex
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.modules.profile.composecomponents.AccountEditingTextField
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun FormFieldFillingScreen(
    modifier: Modifier,
    data: FormFieldFillingScreenDataHolder,
    onClose: () -> Unit,
    onSave: (String) -> Unit,
) {
    // The remember call has no keys, so the state is built only once. A later change to data does
    // not reset the field. The selection puts the cursor after the last character: "AB12" gives
    // TextRange(4).
    val state = remember {
        mutableStateOf(
            TextFieldValue(
                text = data.initialString,
                selection = TextRange(data.initialString.length),
            )
        )
    }

    val keyboard by keyboardAsState()

    // Padding the bottom by keyboard.height makes the parent shorter, so the bottom-linked button
    // row moves up with the keyboard.
    ConstraintLayout(modifier = modifier.padding(bottom = keyboard.height)) {
        // These refs tie each block to its constraints: title row at the top, field below it,
        // buttons at the bottom.
        val (topBlock, fieldBlock, buttonBlock) = createRefs()

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(42.dp)
                .constrainAs(topBlock) {
                    top.linkTo(parent.top, 12.dp)
                }
        ) {
            Text(
                text = data.title,
                modifier = Modifier.align(Alignment.Center),
                color = Color.Black,
                style = MiraiTypography.header5
            )

            // The close icon is tappable without a ripple and only calls onClose; it does not save
            // the typed text.
            Image(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 9.dp)
                    .noRippleClickable { onClose() },
                painter = painterResource(R.drawable.ic_thin_close_cross),
                contentDescription = "",
                colorFilter = ColorFilter.tint(Color(0xFF999A9F))
            )
        }

        AccountEditingTextField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .constrainAs(fieldBlock) {
                    // The field hangs 12dp below the title row, which itself sits 12dp below the
                    // parent top.
                    top.linkTo(topBlock.bottom, 12.dp)
                },
            hint = data.hint,
            value = state,
            onValueChange = {
                if (it.text.matches(latinNumRegex) || it.text.isEmpty()) {
                    // An edit is stored only if its whole text matches latinNumRegex or is empty.
                    // Otherwise the previous value, cursor included, stays unchanged and the
                    // keystroke is dropped. The empty check always allows deleting everything,
                    // whatever the regex demands.
                    state.value = it
                }
            },
            clearClick = { state.value = TextFieldValue() }
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(58.dp)
                .constrainAs(buttonBlock) {
                    bottom.linkTo(parent.bottom)
                },
            contentAlignment = Alignment.CenterEnd
        ) {
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopStart),
                color = Color(0xFFEEEEF5)
            )

            // The colour and the click handler both depend on whether the text is empty. An empty
            // field shows the grey button with no handler, so onSave never receives an empty
            // string.
            Box(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .background(
                        color = if (state.value.text.isEmpty()) Color(0xFFE4E4EB) else Color(0xFF2640C9),
                        shape = RoundedCornerShape(4.dp)
                    )
                    .padding(horizontal = 24.dp, vertical = 12.dp)
                    .then(
                        if (state.value.text.isEmpty()) Modifier else Modifier.noRippleClickable { onSave(state.value.text) }
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(id = R.string.cmn_done_btn),
                    color = Color.White,
                    style = MiraiTypography.button4
                )
            }
        }
    }
}
