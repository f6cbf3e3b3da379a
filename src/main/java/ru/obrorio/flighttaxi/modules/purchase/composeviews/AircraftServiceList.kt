package ru.obrorio.flighttaxi.modules.purchase.composeviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.services.network.models.res.NameValueModel
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

/**
 * The aircraft's services, one row each: the name on the left, its value on the right.
 */
@Composable
fun AircraftServiceList(
    modifier: Modifier,
    attrs: List<Pair<String, NameValueModel>>,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        attrs.forEach { (_, attribute) ->
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(text = attribute.name, color = Color(0xFF999A9F), style = MiraiTypography.body3)
                Text(text = attribute.value, color = Color.Black, style = MiraiTypography.button3)
            }
        }
    }
}
