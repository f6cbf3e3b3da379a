/*
 * Draws an invoice status badge: one fixed text label on a rounded grey background, placed by the
 * caller's modifier.
 */
package ru.obrorio.flighttaxi.modules.profile.paymentinformation.profileinvoces

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun InvoiceStatusBadge(
    modifier: Modifier = Modifier,
) {
    // Background comes before padding so the grey fill spans the padded area; swapping them would
    // leave the padding unfilled.
    Text(
        text = "Готов к оплате",
        modifier = modifier
            .background(Color(color = 0xFFCCCCCC), shape = RoundedCornerShape(4.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp),
    )
}
