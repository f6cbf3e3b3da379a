/*
 * Renders a white rounded form for entering billing details before a bill request, plus the text
 * field it uses for each entry. The screen reads and writes its two inputs through MutableState
 * objects owned by bone, so whatever MyTextField accepts is what the enable check and bone's
 * handlers see. Close, templates and the submit button each hand control to a bone method; the
 * screen only lays out and forwards.
 */
package ru.obrorio.flighttaxi.modules.purchase

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.constraintlayout.compose.ConstraintLayout
import java.util.Locale

import ru.obrorio.flighttaxi.core.composeviews.themes.appBlueColor
import ru.obrorio.flighttaxi.core.utils.keyboardAsState
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.services.analytics.events.swifttopup.SwiftTopUpTemplatesClickEvent
import ru.obrorio.flighttaxi.ui.theme.background
import ru.obrorio.flighttaxi.ui.theme.disableButtonColor
import ru.obrorio.flighttaxi.ui.theme.primaryBlue
import ru.obrorio.flighttaxi.ui.theme.textGrey
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.R

@Composable
fun BillingInfoScreenContent(
    modifier: Modifier,
    bone: BillingInfoBone
) {
    // The bottom padding follows keyboard.height, so the whole sheet is pushed up by that amount
    // while it is non-zero and drops back when it returns to zero.
    val keyboard by keyboardAsState()
    val roundedCornerShape = RoundedCornerShape(20.dp)
    ConstraintLayout(
        modifier = modifier
            .padding(bottom = keyboard.height)
            .background(Color.White, roundedCornerShape)
    ) {
        // One reference per constrained child: the close icon, the form column and the submit
        // button.
        val (close, content, button) = createRefs()
        // The close icon is pinned to the top-right corner and is drawn over the column, which is
        // also anchored to the parent top.
        Image(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "close",
            modifier = Modifier
                .constrainAs(close) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                }
                .padding(16.dp)
                .clickable { bone.close() }
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth().padding(horizontal = 16.dp)
                .constrainAs(content) {
                    top.linkTo(parent.top)
                }
        ) {
            Spacer(Modifier.height(24.dp))
            Text(
                text = stringResource(id = R.string.rqstinvcscr_tilte),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = Color.Black,
                style = MiraiTypography.header6
            )
            Spacer(Modifier.height(24.dp))
            Row(modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween) {
                Text(
                    text = stringResource(id = R.string.cmn_billto_txt) + "*",
                    color = Color.Black,
                    style = MiraiTypography.button2
                )
                Text(
                    text = stringResource(id = R.string.templates),
                    color = appBlueColor,
                    style = MiraiTypography.button2,
                    modifier = Modifier.noRippleClickable {
                        // The analytics event is sent before showTemplates, so the click is
                        // recorded even if showing templates changes the screen.
                        bone.sendAnalyticEvent(SwiftTopUpTemplatesClickEvent)
                        bone.showTemplates()
                    },
                )
            }
            Spacer(Modifier.height(16.dp))
            // A fixed 56dp height suits the single-line default of MyTextField.
            MyTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                fieldState = bone.billToFieldState,
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(id = R.string.cmn_enterconame_txt),
                color = textGrey,
                style = MiraiTypography.accent2
            )
            Spacer(Modifier.height(20.dp))
            Text(
                text = stringResource(id = R.string.cmn_addr_txt),
                color = Color.Black,
                style = MiraiTypography.button2
            )
            Spacer(Modifier.height(16.dp))
            // Up to 10 lines with only a minimum height, so the address box grows as lines are
            // added instead of clipping them.
            MyTextField(
                maxLines = 10,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 56.dp),
                fieldState = bone.addressState,
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(id = R.string.cmn_entercoaddr_txt),
                color = textGrey,
                style = MiraiTypography.accent2
            )
        }
        // Only the bill-to value gates the button; the address may stay empty. Because MyTextField
        // accepts whitespace, a single space already counts as non-empty and enables it.
        val buttonEnabled = bone.billToFieldState.value.isNotEmpty()
        Button(
            modifier = Modifier
                .constrainAs(button) {
                    // The button sits below the content with 16dp margins on both sides, and a
                    // bias of 1f moves it toward the parent bottom when there is extra space.
                    linkTo(
                        top = content.bottom,
                        bottom = parent.bottom,
                        topMargin = 16.dp,
                        bottomMargin = 16.dp,
                        bias = 1f
                    )
                    // Linking both horizontal edges to the parent centers the full-width button.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(content.bottom)
                    bottom.linkTo(anchor = parent.bottom, margin = 16.dp)
                }
                .height(46.dp)
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            enabled = buttonEnabled,
            colors = ButtonDefaults.buttonColors(
                containerColor = primaryBlue,
                contentColor = Color.White,
                disabledContainerColor = disableButtonColor,
                disabledContentColor = Color.White
            ),
            onClick = {
                bone.requestBill()
            }
        ) {
            `ComposableSingletons$BillingInfoBottomSheetKt`.`lambda-1`(this)
        }
    }
}

/**
 * Single-line by default; maxLines is passed straight to BasicTextField and only limits how many
 * lines it shows, while the caller's modifier decides the height.
 */
@Composable
fun MyTextField(
    modifier: Modifier,
    maxLines: Int = 1,
    fieldState: MutableState<String>,
) {
    Box(
        modifier
            .background(background, RoundedCornerShape(8.dp))
            .padding(horizontal = 0.dp, vertical = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        // The hint asks for Latin letters and shows only while the field is empty and the device
        // language is Russian. It is stacked under the BasicTextField in the Box and goes away as
        // soon as a character is accepted.
        if (fieldState.value.isEmpty() && Locale.getDefault().language == "ru") {
            Text(
                text = "Ввод только латинскими буквами",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                style = MiraiTypography.body1,
                color = textGrey
            )
        }
        // onValueChange filters edits rather than letting the field change on its own. A proposed
        // value is kept only if it is empty or every character matches the pattern; otherwise it
        // is dropped and the previous text stays. For example, typing a Cyrillic letter after
        // "ABC" leaves "ABC".
        BasicTextField(
            value = fieldState.value,
            onValueChange = {
                if (Regex("[A-Za-z0-9s.,!@#\$%^&*()№_~+-{}\\s]+\$").matches(it)
                    || it.isEmpty()
                ) {
                    // Writing to the shared state makes the new text show up in the field and lets
                    // the caller's checks, such as the button's enabled state, recompose with it.
                    fieldState.value = it
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            textStyle = MiraiTypography.body1,
            maxLines = maxLines,
        )
    }
}
