package ru.obrorio.flighttaxi.modules.profile.composecomponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.textPrimary

/**
 * A bar with a back icon at the start and the title centred; its height comes from the modifier.
 */
@Composable
fun Toolbar(
    modifier: Modifier,
    title: String,
    onBackPressed: () -> Unit,
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Image(
            painter = painterResource(id = R.drawable.ic_toolbar_back),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 9.dp)
                .align(Alignment.CenterStart)
                .clickable(onClick = onBackPressed)
        )
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            color = textPrimary,
            style = MiraiTypography.header3
        )
    }
}
