/*
 * Builds two bottom-sheet bodies for the empty-legs filter, one for passenger count and one for a
 * price range, plus the price input field that the price sheet uses. The passenger sheet holds no
 * state of its own. It shows currentValue and forwards every change and the confirmation to
 * CounterDelegate, so the caller must recompose it with the new count. The price sheet keeps its
 * own editable copy of the PriceFilter and hands it out only when the confirm button is pressed.
 * PriceTextField shows its string with a euro prefix and reports edits back without that prefix.
 */
package ru.obrorio.flighttaxi.modules.emptylegs.filtering

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.MiraiBlueButton
import ru.obrorio.flighttaxi.core.composeviews.dialogs.TitledSheetDialogContent
import ru.obrorio.flighttaxi.core.composeviews.phonenumber.customTextSelectionColors
import ru.obrorio.flighttaxi.core.composeviews.themes.appBlueColor
import ru.obrorio.flighttaxi.core.utils.keyboardAsState
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.modules.details.pax.CounterView
import ru.obrorio.flighttaxi.modules.details.pax.PaxPresets
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.backgroundPrimary
import ru.obrorio.flighttaxi.ui.theme.dividerDark
import ru.obrorio.flighttaxi.ui.theme.textDim
import ru.obrorio.flighttaxi.ui.theme.textPrimary
import ru.obrorio.flighttaxi.ui.theme.textWarning

/**
 * The shown count only changes when the caller passes a new currentValue after
 * delegate.changePaxCount has run.
 */
@Composable
fun FilterPaxSettingsContent(
    modifier: Modifier,
    currentValue: Int,
    maxPax: Int,
    delegate: CounterDelegate,
) {
    TitledSheetDialogContent(
        modifier = modifier,
        backgroundColor = backgroundPrimary,
        title = stringResource(R.string.cmn_paxesfilter_txt)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                stringResource(R.string.cmn_paxes_txt).uppercase(),
                color = textDim,
                style = MiraiTypography.header6
            )
        }

        // CounterView reports the new absolute count, which is passed straight to the delegate.
        CounterView(
            Modifier.fillMaxWidth(),
            value = currentValue,
            maxValue = maxPax
        ) { delegate.changePaxCount(it) }

        Spacer(Modifier.height(18.dp))

        // Unlike CounterView, the value that PaxPresets reports is added to currentValue: with
        // currentValue 2 and a reported 3, the delegate gets 5. No limit to maxPax is applied
        // here.
        PaxPresets(
            Modifier.fillMaxWidth(),
            paxValue = currentValue,
            maxPax = maxPax
        ) { delegate.changePaxCount(currentValue + it) }

        Spacer(Modifier.height(18.dp))
        // Confirmation is a separate delegate call from the count changes, so the delegate decides
        // when the chosen count takes effect.
        MiraiBlueButton(
            Modifier.fillMaxWidth(),
            stringResource(R.string.cmn_cfm_btn)
        ) { delegate.chooseSelection() }
    }
}

/**
 * Edits stay local until confirm. Closing the sheet any other way leaves the caller's filter as it
 * was.
 */
@Composable
fun FilterPriceSettingsContent(
    modifier: Modifier = Modifier.fillMaxSize(),
    initialPriceFilter: PriceFilter,
    onConfirm: (PriceFilter) -> Unit
) {
    // Observed keyboard state; its height is used below as bottom padding.
    val keyboardController = keyboardAsState()

    // remember has no key, so a new initialPriceFilter passed while this sheet is in composition
    // does not reset the fields. The first value stays the starting point.
    var filterState by remember {
        mutableStateOf(initialPriceFilter)
    }

    // Bottom padding equal to the keyboard height lifts the content, including the confirm button,
    // above the open keyboard.
    Column(
        modifier = modifier.background(
            backgroundPrimary,
            RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp)
        ).padding(bottom = keyboardController.value.height),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TitledSheetDialogContent(
            Modifier.fillMaxWidth(),
            backgroundColor = backgroundPrimary,
            title = stringResource(R.string.filterscr_price_sectiontitle)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(46.dp),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Text(
                            stringResource(R.string.cmn_pricemin_txt).uppercase(),
                            color = textDim,
                            style = MiraiTypography.header6
                        )
                    }
                    PriceTextField(
                        modifier = Modifier.fillMaxWidth(),
                        value = filterState.from
                    ) {
                        filterState = filterState.copy(from = it)
                    }
                }

                Spacer(modifier = Modifier.width(16.dp))

                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(46.dp),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Text(
                            stringResource(R.string.cmn_upto_txt).uppercase(),
                            color = textDim,
                            style = MiraiTypography.header6
                        )
                    }
                    PriceTextField(
                        modifier = Modifier.fillMaxWidth(),
                        value = filterState.to
                    ) {
                        filterState = filterState.copy(to = it)
                    }
                }
            }
        }

        // This weighted spacer takes the leftover height, so the confirm button sits at the bottom
        // of the sheet.
        Spacer(modifier = Modifier.weight(1f))

        Box(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            contentAlignment = Alignment.TopStart
        ){
            // Passes the current local state, including any field the user has cleared to an empty
            // string.
            MiraiBlueButton(
                Modifier.fillMaxWidth(),
                stringResource(R.string.cmn_cfm_btn)
            ) { onConfirm(filterState) }
        }
    }
}

/**
 * This field holds no text of its own. It shows exactly the value it is given, with a "€ " prefix,
 * and relies on the caller to feed each reported edit back in as the new value.
 */
@Composable
fun PriceTextField(
    modifier: Modifier = Modifier,
    value: String,
    onValueChanged : (String) -> Unit
){
    // The clear icon appears only when there is text. Tapping it reports an empty string, which
    // hides the icon again on the next composition.
    val trailingIcon: @Composable (() -> Unit)? =
        if (value.isNotEmpty()) {
            @Composable {
                Image(
                    painterResource(R.drawable.ic_text_field_clear),
                    "",
                    Modifier.noRippleClickable { onValueChanged("")}
                )
            }
        } else null


    // Applies the shared selection colours to this field only.
    CompositionLocalProvider(
        LocalTextSelectionColors provides customTextSelectionColors
    ) {
        // Display text; for example, value "120" shows as "€ 120".
        val selectorValue = "€ $value"
        // A fresh TextFieldValue with the selection at the end is built on every composition, so
        // the cursor always sits after the last character. Incoming text goes through drop(1),
        // which removes the euro sign, then trim, which removes the space: "€ 1205" becomes "
        // 1205" and then "1205". The guard before it is a lexicographic String comparison against
        // "€ ".
        OutlinedTextField(
            modifier = modifier,
            shape = RoundedCornerShape(8.dp),
            value = TextFieldValue(
                text = selectorValue,
                selection = TextRange(selectorValue.length)
            ),
            textStyle = MiraiTypography.body1,
            label = {},
            trailingIcon = trailingIcon,
            isError = false,
            maxLines = 1,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                cursorColor = appBlueColor,
                focusedBorderColor = appBlueColor,
                unfocusedBorderColor = dividerDark,
                errorBorderColor = textWarning,
                focusedLabelColor = appBlueColor,
                unfocusedLabelColor = textPrimary,
                errorLabelColor = textWarning,
            ),
            onValueChange = {
                // Strip the currency prefix before passing the amount on
                if (it.text >= "€ ") onValueChanged(it.text.drop(1).trim())
            }
        )
    }
}
