/*
 * Builds a two-part annotated string and renders it as clickable text: a lead-in sentence in the
 * primary colour, then a link-styled terms phrase tagged "termsLink". A tap calls onClick only
 * when its character offset falls inside the tagged range, so taps on the lead-in do nothing.
 */
package ru.obrorio.flighttaxi.modules.auth.compose.components

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.textActive
import ru.obrorio.flighttaxi.ui.theme.textPrimary

@Composable
fun TermsText(
    modifier: Modifier,
    onClick: () -> Unit
) {
    val annotatedString = buildAnnotatedString {
        // plus merges the typography with a colour-only span, and the colour on the right-hand
        // side takes precedence.
        withStyle(
            style = MiraiTypography.accent3.toSpanStyle().plus(SpanStyle(color = textPrimary))
        ) {
            append(stringResource(R.string.phoneregscr_termsconds_txt))
        }

        // The tag stays open until pop(), so its range covers exactly the appended terms phrase.
        pushStringAnnotation(tag = "termsLink", annotation = "")
        withStyle(
            style = MiraiTypography.button4.toSpanStyle().plus(SpanStyle(color = textActive))
        ) {
            append(stringResource(R.string.terms_string))
        }
        pop()
    }

    ClickableText(
        text = annotatedString,
        modifier = modifier,
        style = TextStyle(
            textAlign = TextAlign.Start
        )
    ) { offset ->
        // Only a click inside the terms span triggers the callback
        annotatedString.getStringAnnotations(tag = "termsLink", start = offset, end = offset).firstOrNull()?.also {
            onClick()
        }
    }
}
