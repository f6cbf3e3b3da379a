/*
 * Builds the bottom-sheet body for an invoice: billed services, an optional payment deadline and a
 * pay button. BillDetailContent lays out the sheet. It hands each InvoiceDetail to BillServiceView
 * and, when there is more than one detail, adds a heading and a BillTotalPriceView total row. Both
 * the total row and the button label show invoice.priceWithDiscount, and tapping the button calls
 * the caller's onPayClick. No state is kept here.
 */
package ru.obrorio.flighttaxi.modules.purchase

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import org.joda.time.DateTime
import org.joda.time.Days

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.MiraiBlueButton
import ru.obrorio.flighttaxi.core.composeviews.dialogs.BaseBottomSheetDialogContent
import ru.obrorio.flighttaxi.core.extensions.toOrderTimeString
import ru.obrorio.flighttaxi.services.network.models.res.Invoice
import ru.obrorio.flighttaxi.services.network.models.res.InvoiceDetail
import ru.obrorio.flighttaxi.services.network.models.res.Price
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.backgroundSecondary
import ru.obrorio.flighttaxi.ui.theme.dividerDark
import ru.obrorio.flighttaxi.ui.theme.textDim

/**
 * The caller's modifier goes only to the outer BaseBottomSheetDialogContent. The inner columns
 * build their own modifiers from a fresh Modifier.
 */
@Composable
fun BillDetailContent(modifier: Modifier, invoice: Invoice, onPayClick: () -> Unit) {
    BaseBottomSheetDialogContent(modifier) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The heading appears only for two or more details. An empty details list gets no
            // heading and falls into the else branch below, so it shows just the total row.
            if (invoice.details.size > 1) {
                Spacer(Modifier.height(12.dp))
                Text(
                    text = stringResource(R.string.cmn_additionalinvc_txt),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = MiraiTypography.header5
                )
            }
            Spacer(Modifier.height(32.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(backgroundSecondary, RoundedCornerShape(12.dp))
                    .padding(horizontal = 12.dp), verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start

            ) {
                // A single detail is drawn alone, with no divider and no total row.
                if (invoice.details.size == 1) {
                    BillServiceView(Modifier.fillMaxWidth(), invoice.details.first())
                } else {
                    invoice.details.forEach {
                        BillServiceView(Modifier.fillMaxWidth(), it)
                        // A divider follows every row, including the last, so the last one
                        // separates the services from the total row.
                        HorizontalDivider(color = dividerDark)
                    }
                    BillTotalPriceView(Modifier.fillMaxWidth(), invoice.priceWithDiscount)
                }
            }

            // ttl is read as seconds, as plusSeconds shows. The cut-off is 86400. For example, ttl
            // = 90000 shows a date, while ttl = 86400 is not greater and falls through to the
            // remaining-time text.
            invoice.ttl?.let { ttl ->
                Spacer(Modifier.height(4.dp))
                // Longer than a day: show the deadline date, otherwise the remaining time
                val text = if (ttl > Days.ONE.toStandardSeconds().seconds) {
                    // The deadline date is counted from the device clock at composition time, so
                    // recomposing later can shift the shown date.
                    stringResource(
                        R.string.ordrscr_invcbtmsht_paybefore_txt,
                        DateTime.now().plusSeconds(ttl).toString("dd MMM YYYY")
                    )
                } else {
                    // toOrderTimeString needs a Context, which is read from the composition here.
                    ttl.toOrderTimeString(LocalContext.current)
                }
                Text(
                    text = text,
                    color = textDim,
                    style = MiraiTypography.accent3
                )
            }
            Spacer(Modifier.height(32.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The label is the localized pay text, a space, then the discounted price from
                // toCoastString.
                MiraiBlueButton(
                    modifier = Modifier.fillMaxWidth(),
                    buttonText = "${stringResource(R.string.cmn_paysum_btn)} ${invoice.priceWithDiscount.toCoastString()}",
                    onClick = { onPayClick() }
                )
            }
        }
    }
}

@Composable
fun BillServiceView(modifier: Modifier, detail: InvoiceDetail) {
    Row(
        modifier = modifier.height(52.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = if (detail.count == 1) {
                buildAnnotatedString {
                    withStyle(style = MiraiTypography.body5.toSpanStyle()) {
                        append(detail.service)
                    }
                }
            } else {
                buildAnnotatedString {
                    withStyle(style = MiraiTypography.body5.toSpanStyle()) {
                        append(detail.service)
                    }
                    append(" ")
                    withStyle(
                        style = SpanStyle(color = textDim)
                            .plus(MiraiTypography.body5.toSpanStyle())
                    ) {
                        append(" (${detail.count})")
                    }
                }
            }
        )
        // Arrangement.SpaceBetween pushes the price to the row's right edge, opposite the service
        // name.
        Text(
            text = detail.price.toCoastString(),
            style = MiraiTypography.body5
        )
    }
}

/**
 * Called only from BillDetailContent for invoices with more than one detail. Unlike the rows, it
 * formats the price with toCoastStringWithFirstCurrency.
 */
@Composable
fun BillTotalPriceView(modifier: Modifier, totalPrice: Price) {
    Row(
        modifier = modifier.height(52.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.ordrscr_invcbtmsht_total_txt),
            style = MiraiTypography.body2
        )
        Text(
            text = totalPrice.toCoastStringWithFirstCurrency(),
            style = MiraiTypography.accent1
        )
    }
}
