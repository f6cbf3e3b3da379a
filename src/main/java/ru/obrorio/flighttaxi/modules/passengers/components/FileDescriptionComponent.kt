/*
 * Shows the passport-upload hint as centred grey text through SpannableText, with body5 as the
 * base style and header7, converted to a span style, as the span style; both get the same grey, so
 * spanned parts differ only in typography.
 */
package ru.obrorio.flighttaxi.modules.passengers.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.modules.passengers.components.ticket.SpannableText
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun FileDescriptionComponent(modifier: Modifier) {
    SpannableText(
        modifier = modifier,
        text = stringResource(id = R.string.paxesscr_upldpspts_hint),
        mainStyle = MiraiTypography.body5.plus(TextStyle(color = Color(0xFF999A9F))),
        spanStyle = MiraiTypography.header7.toSpanStyle().plus(
            SpanStyle(color = Color(0xFF999A9F))
        ),
        textAlign = TextAlign.Center
    )
}
