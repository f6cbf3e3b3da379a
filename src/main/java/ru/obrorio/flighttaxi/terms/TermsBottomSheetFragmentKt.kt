/*
 * Composes the terms sheet body, passing a title to TitledSheetDialogContent and turning each text
 * line into a bulleted row followed by a 21 dp gap.
 */
package ru.obrorio.flighttaxi.terms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.core.composeviews.dialogs.TitledSheetDialogContent
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun TermsContent(
    modifier: Modifier,
    title: String,
    list: List<String>?,
) {
    TitledSheetDialogContent(modifier, title = title, content = {
        list?.forEach {
            // Bullet and text sit side by side and are top-aligned, so a wrapping line keeps the
            // bullet level with its first line.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // For example, "- Pay in cash" is shown as "Pay in cash" beside the bullet,
                // because the first dash is dropped and the surrounding spaces are trimmed.
                Text(
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                    text = "\u2022",
                    style = MiraiTypography.body4,
                )
                // Points come with a leading dash; the bullet replaces it
                Text(
                    text = it.replaceFirst("-", "").trim(),
                    style = MiraiTypography.body4,
                )
            }
            // The gap follows every item, the last one included.
            Spacer(modifier = Modifier.height(21.dp))
        }
        if (list == null) {
            // A null list gets a fixed 120 dp empty area instead of rows, while an empty list
            // renders nothing.
            Box(modifier = Modifier.height(120.dp))
        }
    })
}
