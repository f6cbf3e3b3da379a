/*
 * Shows a Compose screen of paid invoices hosted in a Fragment. The fragment reads `bone.invoices`
 * and renders each one through `InvoiceContainer`. That container picks `SingleInvoiceContent`
 * when an invoice has exactly one detail and `ComplexInvoiceContent` otherwise, then ends the card
 * with a paid-date line. Taps go back to `bone`: the toolbar arrow calls `goBack`, and a download
 * tap calls `openPdf` inside a coroutine scoped to the composition.
 */
package ru.obrorio.flighttaxi.modules.orders.invoces

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.launch
import pro.sollarex.bones.extensions.goBack
import ru.obrorio.flighttaxi.navigation.BaseFragment
import ru.obrorio.flighttaxi.ui.theme.backgroundPrimary
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.github.torrerix.kodatimes.KodaTimex

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.services.network.models.res.Invoice
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.backgroundCard
import ru.obrorio.flighttaxi.ui.theme.dividerDark
import ru.obrorio.flighttaxi.ui.theme.textActive
import ru.obrorio.flighttaxi.ui.theme.textDim

/**
 * Depends on `bone` for three things: the invoice list, back navigation and opening an invoice
 * PDF.
 */
class PaidInvoicesFragment : BaseFragment<PaidInvoiceBone>() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returns a `ComposeView` instead of inflating a layout, so the whole UI is built from the
        // `setContent` block below.
        return ComposeView(requireContext()).apply {
            setContent {
                // This scope belongs to the composition, so coroutines launched from download taps
                // are cancelled when this content leaves the composition.
                val coroutineScope = rememberCoroutineScope()
                Column(modifier = Modifier.fillMaxSize().background(backgroundPrimary)) {
                    PaidInvoiceToolbar(Modifier.fillMaxWidth()) { bone.goBack() }
                    LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
                        // No key is given, so each row is identified by its position in
                        // `bone.invoices`. The 16dp bottom padding spaces consecutive cards.
                        items(bone.invoices) { invoice ->
                            InvoiceContainer(Modifier.fillMaxWidth().padding(bottom = 16.dp), invoice) {
                                // Wrapping the call in `launch` lets `openPdf` run as coroutine
                                // work instead of directly inside the click callback.
                                coroutineScope.launch { bone.openPdf(invoice) }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun PaidInvoiceToolbar(
    modifier: Modifier,
    onBackPress: () -> Unit
) {
    // The caller's modifier is applied first, then the status-bar inset, then the fixed height.
    // Because `height` comes after `statusBarsPadding`, the 64dp covers the content below the
    // inset, and the total height is the inset plus 64dp.
    Box(
        modifier = Modifier
            .then(modifier)
            .statusBarsPadding()
            .height(64.dp)
            .padding(horizontal = 8.dp)
    ) {
        // With a null content description, accessibility services do not announce the back arrow.
        Image(
            painterResource(id = R.drawable.ic_toolbar_back),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .noRippleClickable { onBackPress() }
        )
        // The arrow and the title are aligned separately inside the same Box, so the title stays
        // centred across the full width whatever the icon's size.
        Text(
            text = stringResource(id = R.string.invcsscr_paidinvcs_sectiontitle),
            modifier = Modifier.align(Alignment.Center),
            style = MiraiTypography.header5
        )
    }
}

@Composable
fun InvoiceContainer(
    modifier: Modifier,
    invoice: Invoice,
    onDownload: () -> Unit
) {
    // Stacks a header row (invoice number and download link) above a rounded card holding the
    // details and the paid date.
    Column(
        modifier = Modifier.then(modifier)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().height(48.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = invoice.number,
                color = textDim,
                style = MiraiTypography.header6,
            )
            // Only this text reacts to taps, and it does so without a ripple; the rest of the card
            // is not clickable.
            Text(
                text = stringResource(id = R.string.cmn_dwnld_btn),
                color = textActive,
                style = MiraiTypography.button2,
                modifier = Modifier.noRippleClickable { onDownload() }
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundCard, RoundedCornerShape(12.dp))
                .padding(horizontal = 12.dp)
        ) {
            when {
                // Only exactly one detail selects the single layout. Zero details falls to `else`,
                // for example, so `ComplexInvoiceContent` shows the total with an empty list of
                // lines, and three details also take the complex layout.
                invoice.details.size == 1 -> {
                    SingleInvoiceContent(modifier = Modifier.fillMaxWidth(), invoice = invoice)
                }
                else -> {
                    ComplexInvoiceContent(modifier = Modifier.fillMaxWidth(), invoice = invoice)
                }
            }
            HorizontalDivider(color = dividerDark)
            Box(
                modifier = Modifier.fillMaxWidth().padding(vertical = 18.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // The label is the localized paid text, one space, then `invoice.updated`
                // formatted with the pattern "dd MMM YYYY".
                Text(
                    text = stringResource(id = R.string.invcsscr_invcpaid_txt)
                        .plus(" ")
                        .plus(
                            KodaTimex.toDateTime(invoice.updated).toString("dd MMM YYYY")
                        ),
                    color = textDim,
                    style = MiraiTypography.accent3
                )
            }
        }
    }
}

@Composable
fun SingleInvoiceContent(
    modifier: Modifier,
    invoice: Invoice
) {
    // `first()` would throw on an empty list, so this composable relies on `InvoiceContainer`
    // calling it only when the list has exactly one detail.
    val detail = invoice.details.first()
    Row(
        modifier = Modifier
            .then(modifier)
            .padding(vertical = 14.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // A count of 1 shows only the service name. Any other count appends a dimmed count: for
        // service "Transfer" with count 3, the text is "Transfer", a space, then " (3)".
        val service = if (detail.count == 1) {
            buildAnnotatedString {
                withStyle(style = MiraiTypography.body2.toSpanStyle()) {
                    append(detail.service)
                }
            }
        } else {
            buildAnnotatedString {
                withStyle(style = MiraiTypography.body2.toSpanStyle()) {
                    append(detail.service)
                }
                append(" ")
                // The single positional argument of `SpanStyle` is the text colour, so only the
                // count part is drawn in `textDim`.
                withStyle(style = SpanStyle(textDim)) {
                    append(" (${detail.count})")
                }
            }
        }
        Text(text = service)
        // The price sits on the right, because `SpaceBetween` pushes the two texts to opposite
        // ends of the row.
        Text(text = detail.price.toCoastString(), style = MiraiTypography.accent1)
    }
}

@Composable
fun ComplexInvoiceContent(
    modifier: Modifier,
    invoice: Invoice
) {
    // Lays out a total row, a divider, then one row per detail.
    Column(modifier = Modifier.then(modifier)) {
        Row(
            modifier = Modifier
                .then(modifier)
                .fillMaxWidth()
                .padding(vertical = 14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(id = R.string.ordrscr_invcbtmsht_total_txt),
                style = MiraiTypography.body2
            )
            // The total comes from `priceWithDiscount` and uses a different formatter from the
            // per-line `price` values below.
            Text(
                text = invoice.priceWithDiscount.toCoastStringWithFirstCurrency(),
                style = MiraiTypography.accent1
            )
        }
        // Separates the total from the itemized lines.
        HorizontalDivider(color = dividerDark)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 18.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Rows are spaced 16dp apart by `spacedBy`. When `details` is empty, this column adds
            // only its 18dp vertical padding.
            invoice.details.forEach { invoiceDetail ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // Uses the same labelling rule as `SingleInvoiceContent`: the plain service
                    // name when the count is 1, otherwise the name followed by a dimmed count in
                    // parentheses.
                    val service = if (invoiceDetail.count == 1) {
                        buildAnnotatedString {
                            withStyle(style = MiraiTypography.body2.toSpanStyle()) {
                                append(invoiceDetail.service)
                            }
                        }
                    } else {
                        buildAnnotatedString {
                            withStyle(style = MiraiTypography.body2.toSpanStyle()) {
                                append(invoiceDetail.service)
                            }
                            append(" ")
                            withStyle(style = SpanStyle(textDim)) {
                                append(" (${invoiceDetail.count})")
                            }
                        }
                    }
                    Text(text = service)
                    Text(
                        text = invoiceDetail.price.toCoastString(),
                        style = MiraiTypography.accent1
                    )
                }
            }
        }
    }
}
