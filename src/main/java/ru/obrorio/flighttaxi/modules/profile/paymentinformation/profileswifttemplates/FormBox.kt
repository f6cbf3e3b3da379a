/*
 * Renders a titled field row that shows the current value, or the hint when the value is empty.
 * Tapping the row presents a form-filling sheet through the given Bone, and the sheet's result
 * goes back through onValueChange. The composable keeps no state of its own. The shown text comes
 * only from initialValue, so the caller must store the new value and recompose for it to appear.
 */
package ru.obrorio.flighttaxi.modules.profile.paymentinformation.profileswifttemplates

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import pro.sollarex.bones.Bone
import pro.sollarex.bones.extensions.present

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.formfieldfilling.FormFieldFillingBone
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.formfieldfilling.FormFieldFillingScreenDataHolder
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun FormBox(
    modifier: Modifier,
    title: String,
    hint: String,
    initialValue: String,
    required: Boolean,
    bone: Bone,
    onValueChange: (String) -> Unit
) {
    // An empty initialValue falls back to the hint: "" with hint "Bill to" shows "Bill to". Both
    // use the same black style below.
    val valueOrHint = initialValue.takeIf { it.isNotEmpty() } ?: hint

    // Required fields get an asterisk, and the label is uppercased when drawn: "Bill to" becomes
    // "BILL TO*".
    val text = if (required) "$title*" else title

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = text.uppercase(),
            color = Color(0xFF999A9F),
            style = MiraiTypography.header6
        )

        Spacer(Modifier.height(16.dp))

        // The row is at least 56dp tall, and its padding sits inside the white rounded background.
        // The click handler covers the whole row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 56.dp)
                .background(Color.White, RoundedCornerShape(12.dp))
                .padding(14.dp)
                .noRippleClickable {
                    // The raw title is passed because showFillingScreen adds the asterisk itself,
                    // so the label never gets two.
                    showFillingScreen(
                        required,
                        title,
                        hint,
                        initialValue,
                        bone,
                        onValueChange
                    )
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text only the width the arrow icon leaves, and long values are
            // cut to one ellipsized line.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp),
                text = valueOrHint,
                color = Color.Black,
                style = MiraiTypography.button3,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Image(
                painter = painterResource(R.drawable.ic_right_corner_16),
                contentDescription = ""
            )
        }
    }
}

/**
 * Builds the same starred label as FormBox, without uppercasing. The sheet starts from
 * initialValue, never from the hint.
 */
private fun showFillingScreen(
    required: Boolean,
    title: String,
    hint: String,
    initialValue: String,
    bone: Bone,
    onValueChange: (String) -> Unit
) {
    val text = if (required) "$title*" else title
    // onValueChange runs only when FormFieldFillingBone calls back with a value.
    bone.present(
        FormFieldFillingBone(
            FormFieldFillingScreenDataHolder(
                text,
                hint,
                initialValue
            ),
            { value ->
                onValueChange(value)
            }
        )
    )
}
