/*
 * Shows an onboarding title in which the text between two '#' marks is drawn in the header2 style
 * and the app's blue colour. The marks are removed before display, and the whole title is centred
 * in header2.
 */
package ru.obrorio.flighttaxi.modules.onboarding.composables

import androidx.annotation.StringRes
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign

import ru.obrorio.flighttaxi.core.composeviews.themes.appBlueColor
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun OnBoardingSpannableTitle(
    modifier: Modifier,
    @StringRes resId: Int
) {

    //Extract HighLightedText from title string resource
    val title = stringResource(id = resId)

    val spanStartIndex = title.indexOfFirst {
        it == '#'
    }

    // One is subtracted because the first mark is removed ahead of the last. For "Fly #fast# now"
    // the start is 4 and the end is 9-1=8, which covers "fast" in "Fly fast now". The arithmetic
    // expects exactly two marks.
    val spanEndIndex = title.indexOfLast {
        it == '#'
    } - 1

    Text(
        text = buildAnnotatedString {
            append(title.replace("#", ""))
            addStyle(
                MiraiTypography.header2.toSpanStyle() + SpanStyle(
                    color = appBlueColor
                ),
                start = spanStartIndex,
                end = spanEndIndex
            )
        },
        modifier = modifier,
        style = MiraiTypography.header2,
        textAlign = TextAlign.Center
    )
}
