/*
 * Compose UI for a passenger ticket card that asks for passport uploads, plus a helper that draws
 * text with '#'-marked highlights. The card stacks a prompt, an image, a button and a file
 * description in a white rounded column. Pressing the button hands the ticket back to the caller.
 * SpannableText finds '#' pairs, strips the marks and applies spanStyle to each enclosed string in
 * the cleaned text.
 */
package ru.obrorio.flighttaxi.modules.passengers.components.ticket

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.MiraiBlueButton
import ru.obrorio.flighttaxi.modules.passengers.components.FileDescriptionComponent
import ru.obrorio.flighttaxi.services.network.models.res.PassportTicket
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

/**
 * The ticket may be null; the card passes it to onAddDocumentClick as received.
 */
@Composable
fun EmptyUploadDocumentsTicketCard(
    modifier: Modifier,
    ticket: PassportTicket?,
    onAddDocumentClick: (PassportTicket?) -> Unit,
) {
    Column(
        modifier = modifier.background(Color.White, RoundedCornerShape(16.dp))
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 21.dp),
            text = stringResource(id = R.string.paxesscr_upldpspts_cta), color = Color.Black,
            textAlign = TextAlign.Center,
            style = MiraiTypography.body1
        )
        Spacer(modifier = Modifier.height(32.dp))
        Image(painterResource(id = R.drawable.ic_ticket_empty), "")
        Spacer(modifier = Modifier.height(32.dp))
        MiraiBlueButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 21.dp),
            buttonText = ticket?.let {
                // The label has three cases: no ticket gives the generic upload text, and a ticket
                // with null files gives the zero-count label. Otherwise the label is formatted
                // with files.size, so three files give 3, and an empty list gives 0.
                it.files?.let { files -> stringResource(R.string.paxesscr_contupld_btn, files.size) }
                    ?: stringResource(R.string.paxesscr_contupld_0_btn)
            } ?: stringResource(R.string.cmn_upldpspts_txt)
        ) {
            onAddDocumentClick(ticket)
        }
        Spacer(modifier = Modifier.height(12.dp))
        FileDescriptionComponent(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 31.dp),
        )
    }
}

/**
 * The preview uses a null ticket, so it shows the generic upload label, and the click does
 * nothing.
 */
@Composable
@Preview
fun EmptyUploadDocumentsTicketCardPreview() {
    EmptyUploadDocumentsTicketCard(
        modifier = Modifier.fillMaxWidth(),
        ticket = null,
    ) { }
}

// Parts of the text enclosed in pairs of '#' are drawn with spanStyle; the '#' marks are removed.
@Composable
fun SpannableText(
    modifier: Modifier = Modifier,
    text: String,
    mainStyle: TextStyle,
    spanStyle: SpanStyle,
    textAlign: TextAlign? = null
) {
    // Each '#' maps to its index plus one, so a '#' at index 0 survives the removal of zeros.
    // windowed(2, 2) pairs consecutive marks and drops an unpaired last one, and 1 is then
    // subtracted back. For "a#bc#d", the marks at 1 and 4 give the pair (1, 4).
    val highlightIndexes = text
        .mapIndexed { index: Int, c: Char ->
            if (c == '#') {
                index + 1
            } else {
                0
            }
        }
        .filter { it != 0 }
        .windowed(2, 2) {
            (it.first() - 1) to (it[1] - 1)
        }

    // Takes the text strictly between the two marks of each pair, giving "bc" for the pair (1, 4).
    val highlights = highlightIndexes
        .map { text.subSequence(it.first + 1, it.second).toString() }

    // Removes every '#', including an unpaired one, so positions no longer match the original
    // text.
    val cleanText = text.replace("#", "")

    val annotatedText =
        buildAnnotatedString {
            append(cleanText)
            highlights.forEach {
                // The start is found by searching the cleaned text. In "abcd", "bc" starts at 1,
                // so the style covers 1 until 3. indexOf returns the first match, so a highlighted
                // string that also appears earlier is styled at that earlier place.
                addStyle(spanStyle, cleanText.indexOf(it), it.length + cleanText.indexOf(it))
            }
        }

    Text(
        annotatedText,
        modifier = modifier,
        style = mainStyle,
        textAlign = textAlign
    )
}
