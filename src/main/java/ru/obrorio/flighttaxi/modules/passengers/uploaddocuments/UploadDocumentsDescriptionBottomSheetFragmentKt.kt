/*
 * Builds the body of the description sheet: a titled sheet whose text is split at newlines, with
 * each piece drawn as spanned text in body3. Spans use accent2 forced to black, because the added
 * SpanStyle overrides the fields it sets.
 */
@file:JvmName("UploadDocumentsDescriptionBottomSheetFragmentKt")

package ru.obrorio.flighttaxi.modules.passengers.uploaddocuments

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.dp

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.dialogs.TitledSheetDialogContent
import ru.obrorio.flighttaxi.modules.passengers.components.ticket.SpannableText
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun UploadDocumentDescriptionContent(modifier: Modifier) {
    TitledSheetDialogContent(modifier, title = stringResource(R.string.paxesscr_descr_btn)) {
        // Each line of the description is shown as its own paragraph
        stringResource(R.string.paxesscr_descrbtmsht_txt).split("\n").map { line ->
            SpannableText(
                modifier = Modifier.fillMaxWidth(),
                text = line,
                mainStyle = MiraiTypography.body3,
                spanStyle = MiraiTypography.accent2.toSpanStyle()
                    .plus(SpanStyle(color = Color.Black))
            )
            // The 24 dp gap follows every line, including the last, and a blank line still
            // produces an empty text plus a gap.
            Spacer(Modifier.height(24.dp))
        }
    }
}
