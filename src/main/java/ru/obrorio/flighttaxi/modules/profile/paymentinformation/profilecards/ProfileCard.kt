/*
 * Draws one saved payment card as a white, rounded, fixed-height row. The row shows a brand logo
 * when the card type is recognised, then the last digits of the number, with a trash icon pinned
 * to the right edge. The caller provides the outer modifier and decides what deletion means
 * through onDelete.
 */
package ru.obrorio.flighttaxi.modules.profile.paymentinformation.profilecards

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.services.network.models.res.Card
import ru.obrorio.flighttaxi.services.network.models.res.CreditCardType

@Composable
fun ProfileCard(
    modifier: Modifier,
    card: Card,
    onDelete: (Card) -> Unit
) {

    // Only Visa, Maestro and MasterCard map to a drawable; every other type gives null, and the
    // logo is then left out.
    val imgRes = when (card.cardType) {
        CreditCardType.Visa -> R.drawable.ic_visa_color
        CreditCardType.Maestro -> R.drawable.ic_maestro_color
        CreditCardType.MasterCard -> R.drawable.ic_mastercard_color
        else -> null
    }

    // The 52dp height minus 11dp vertical padding on each side leaves 30dp, which the Row fills
    // and centres its content within.
    Box(
        modifier = modifier
            .height(52.dp)
            .background(Color.White, RoundedCornerShape(12.dp))
            .padding(16.dp, 11.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (imgRes != null) {
                Image(
                    painter = painterResource(imgRes),
                    contentDescription = ""
                )
            }
            // This sits outside the null check, so the digits are indented by 12dp even when no
            // logo is drawn.
            Spacer(modifier = Modifier.width(12.dp))

            // Masked card number: only the last four digits are shown
            Text(text = "•• " + card.number.takeLast(4))
        }
        // As a second Box child, the icon overlays the Row at the end edge. A tap passes the whole
        // card, not just its id, to onDelete, with no ripple.
        Image(
            painter = painterResource(R.drawable.ic_trash_2),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .noRippleClickable { onDelete.invoke(card) }
        )
    }
}
