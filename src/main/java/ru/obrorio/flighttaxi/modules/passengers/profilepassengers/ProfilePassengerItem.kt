package ru.obrorio.flighttaxi.modules.passengers.profilepassengers

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.services.network.models.res.Person
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

/**
 * One row of the profile passengers: the full name, an arrow, and a divider on the bottom edge.
 */
@Composable
fun ProfilePassengerItem(
    modifier: Modifier,
    person: Person
) {
    Box(modifier = modifier.height(39.dp), contentAlignment = Alignment.TopStart) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = person.fullName,
                modifier = Modifier.weight(1f),
                color = Color.Black,
                style = MiraiTypography.header6,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Image(painterResource(R.drawable.ic_right_corner_16), "")
        }
        HorizontalDivider(modifier = Modifier.fillMaxWidth().align(Alignment.BottomStart))
    }
}
