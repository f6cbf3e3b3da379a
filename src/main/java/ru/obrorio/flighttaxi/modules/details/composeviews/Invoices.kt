/*
 * Renders the invoices section of a details screen: a header row with a title and a link to all
 * invoices, followed by either an empty-state tile or a list of unpaid invoices. Invoices filters
 * the incoming list once and uses that subset to decide both whether the header shows an attention
 * icon and which body to draw. The subset then flows to UnpaidInvoices, which draws one
 * InvoiceItem per entry. Row taps send the tapped invoice back up through the same callback the
 * caller passed to Invoices.
 */
package ru.obrorio.flighttaxi.modules.details.composeviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.services.network.models.res.Invoice
import ru.obrorio.flighttaxi.services.network.models.res.InvoiceStatus
import ru.obrorio.flighttaxi.services.network.models.res.InvoiceType
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

/**
 * The header icon and the body both read the same unpaidInvoices value, so they cannot disagree.
 * allInvoiceClick is wired only to the header link, and invoiceClick is passed down to every row
 * unchanged.
 */
@Composable
fun Invoices(
    modifier: Modifier = Modifier,
    invoices: List<Invoice> = emptyList(),
    allInvoiceClick: () -> Unit,
    invoiceClick: (Invoice) -> Unit
) {
    // Only new additional or administrative invoices are shown as unpaid
    val unpaidInvoices = invoices.filter {
        // Both conditions must hold. For example, an Administrative invoice whose status is
        // anything other than New is dropped, as is a New invoice of any type outside these two.
        listOf(
            InvoiceType.Additional,
            InvoiceType.Administrative
        ).contains(it.type) && it.status == InvoiceStatus.New
    }
    Column(modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon and its 5 dp gap appear only when at least one invoice passed the
                // filter, so the title shifts right in that case.
                if (unpaidInvoices.isNotEmpty()) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_attention_new),
                        contentDescription = ""
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                }
                Text(
                    text = stringResource(R.string.cmn_invcs_txt).uppercase(),
                    color = Color(0xFF999A9F),
                    style = MiraiTypography.header6
                )
            }
            // The link is shown whether or not any unpaid invoices exist, and its callback takes
            // no arguments.
            Text(
                modifier = Modifier.clickable {
                    allInvoiceClick()
                },
                text = stringResource(R.string.ordrscr_paidinvcs_btn),
                color = Color(0xFF2640C9),
                style = MiraiTypography.button2
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // An empty result, including the default empty input, shows the placeholder instead of the
        // list.
        if (unpaidInvoices.isEmpty()) {
            NoUnpaidInvoices(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp))
        } else {
            UnpaidInvoices(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                invoices = unpaidInvoices,
                onClick = invoiceClick
            )
        }
    }
}

/**
 * Background is applied before padding, so the 14 dp inset sits inside the rounded tile. Width and
 * the outer margin come from the caller's modifier.
 */
@Composable
fun NoUnpaidInvoices(modifier: Modifier) {
    Text(
        modifier = modifier
            .background(Color(0xFFEDEDF5), RoundedCornerShape(12.dp))
            .padding(14.dp),
        text = stringResource(R.string.ordrscr_nounpaid_txt),
        color = Color(0xFF999A9F),
        style = MiraiTypography.button3,
        textAlign = TextAlign.Start
    )
}


@Composable
fun UnpaidInvoices(
    modifier: Modifier,
    invoices: List<Invoice>,
    onClick: (Invoice) -> Unit
) {
    // A single rounded white background wraps all rows, so they read as one card.
    Column(
        modifier = modifier
            .background(Color.White, RoundedCornerShape(12.dp))
    ) {
        // The index is used only to decide whether a divider follows the row.
        invoices.mapIndexed { index, invoice ->
            InvoiceItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 14.dp),
                invoice = invoice,
                onClick = onClick
            )
            // Dividers go between rows only. For example, three invoices get two dividers and a
            // single invoice gets none.
            if (index != invoices.lastIndex) {
                HorizontalDivider(
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    color = Color(0xFFEEEDF5)
                )
            }
        }
    }
}


@Composable
fun InvoiceItem(modifier: Modifier, invoice: Invoice, onClick: (Invoice) -> Unit) {
    // Exactly one detail line gives that line's service as the label. Zero or several lines fall
    // back to the generic string; for example, two details show the generic text.
    val additionalInvoice = if (invoice.details.size == 1) {
        invoice.details.first().service
    } else {
        stringResource(R.string.cmn_additionalinvc_txt)
    }
    // The clickable follows the fixed 52 dp height, so the whole row is the tap target, and it
    // reports the invoice itself.
    ConstraintLayout(modifier = modifier
        .height(52.dp)
        .clickable {
            onClick(invoice)
        }) {
        val (text, arrow) = createRefs()
        Text(
            modifier = Modifier.constrainAs(text) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(arrow.start, margin = 4.dp)
                // fillToConstraints limits the text to the space between the start and the arrow,
                // minus the 4 dp margin. With one line and ellipsis, a long label is cut short
                // rather than pushing the arrow out.
                width = Dimension.fillToConstraints
            },
            text = "${invoice.price.toCoastStringWithFirstCurrency()} $additionalInvoice",
            style = MiraiTypography.button3,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // The back icon is turned 180 degrees so it points forward, and it is pinned to the end
        // and centred vertically.
        Image(
            modifier = Modifier
                .constrainAs(arrow) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
                .rotate(180f),
            painter = painterResource(id = R.drawable.ic_toolbar_back),
            contentDescription = ""
        )
    }
}
