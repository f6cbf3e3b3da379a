/*
 * Draws one row of the empty-legs filter form: an icon, the chosen value or a placeholder, and a
 * clear button shown only when a value is set. A divider sits under the row. Taps go back to the
 * caller through onClick and onClear, and each carries the field type, so one pair of callbacks
 * can serve every field.
 */
package ru.obrorio.flighttaxi.modules.emptylegs.filtering.composeviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.modules.emptylegs.filtering.FilterField
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.dividerLight
import ru.obrorio.flighttaxi.ui.theme.textDim
import ru.obrorio.flighttaxi.ui.theme.textPrimary

@Composable
fun FilterFormField(
    modifier: Modifier,
    type: FilterField,
    value: String?,
    onClear: (FilterField) -> Unit,
    onClick: (FilterField) -> Unit,
) {
    // A null value means nothing is chosen. The passengers field then shows "0" and every other
    // field shows its localized title, so a null passengers value reads "0".
    val placeholder = value ?: if (type == FilterField.passengers) "0" else stringResource(type.titleResId)
    // Placeholders are drawn dim and real values in the primary color.
    val color = if (value != null) textPrimary else textDim

    // A tap anywhere on the column reports this field through onClick.
    Column(
        modifier = modifier.noRippleClickable { onClick(type) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().height(52.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The field icon is always tinted dim, whether or not a value is set.
            Image(painterResource(type.iconResId), null, colorFilter = ColorFilter.tint(textDim))
            
            Spacer(Modifier.width(4.dp))
            
            Text(
                modifier = Modifier.weight(1f),
                text = placeholder,
                color = color,
                style = MiraiTypography.button3
            )
            
            // The clear icon has its own click handler, which calls onClear with this field's
            // type.
            if (value != null) {
                Image(
                    painterResource(R.drawable.ic_close),
                    null,
                    modifier = Modifier.noRippleClickable { onClear(type) }
                )
            }
        }
        
        HorizontalDivider(color = dividerLight)
    }
}
