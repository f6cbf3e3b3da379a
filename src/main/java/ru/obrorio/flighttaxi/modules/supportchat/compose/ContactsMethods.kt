/*
 * Renders a list of contact methods as a rounded card in which each row shows a tinted icon beside
 * a label and reports taps through onClick. The caller's modifier comes first. The card then adds
 * its background and horizontal padding, while each row fills the width and adds its own vertical
 * padding.
 */
package ru.obrorio.flighttaxi.modules.supportchat.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.modules.supportchat.ContactsMethod
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.backgroundCard
import ru.obrorio.flighttaxi.ui.theme.textActive

@Composable
fun ContactsMethods(
    modifier: Modifier,
    methods: List<ContactsMethod>,
    onClick: (ContactsMethod) -> Unit,
) {
    val shape = RoundedCornerShape(12.dp)
    Column(
        modifier = modifier
            .background(backgroundCard, shape)
            .padding(horizontal = 16.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Dividers go only between rows, because index 0 gets none, so three methods give two
        // dividers.
        methods.forEachIndexed { index, item ->
            if (index > 0) {
                HorizontalDivider()
            }
            // Because the padding comes before the click modifier, the row's 16dp vertical padding
            // lies outside the tappable area.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 0.dp, vertical = 16.dp)
                    .noRippleClickable { onClick(item) },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With a null contentDescription, accessibility services skip the icon and rely on
                // the label. The tint gives icon and text the same textActive color, whatever
                // colors the drawable has.
                Image(
                    painter = painterResource(id = item.iconResId),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(textActive),
                )
                Spacer(modifier = Modifier.width(10.dp))
                // The label comes from a string resource id on the item, so it follows the app's
                // current locale.
                Text(
                    text = stringResource(id = item.contactNameResId),
                    color = textActive,
                    style = MiraiTypography.button1
                )
            }
        }
    }
}
