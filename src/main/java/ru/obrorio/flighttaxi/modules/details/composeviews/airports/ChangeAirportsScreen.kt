/*
 * Builds the content of a titled sheet dialog that lists airport replacements, one row per old/new
 * pair, followed by an OK button that reports the tap through btnClick. The caller decides what
 * the tap does.
 */
package ru.obrorio.flighttaxi.modules.details.composeviews.airports

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.MiraiBlueButton
import ru.obrorio.flighttaxi.core.composeviews.dialogs.TitledSheetDialogContent
import ru.obrorio.flighttaxi.services.network.models.res.Airport

@Composable
fun ChangeAirportsScreen(
    modifier: Modifier,
    airports: List<Pair<Airport, Airport>>,
    btnClick: () -> Unit
) {
    TitledSheetDialogContent(
        modifier = modifier,
        title = stringResource(id = R.string.sugscr_airprtchgbtmsht_title),
        content = {
            airports.map {
                // Each pair yields one row, with first as the old airport and second as the new
                // one. map is used only to emit rows, so an empty list leaves just the spacer and
                // the button.
                ChangeAirportsView(
                    modifier = Modifier.fillMaxWidth(),
                    old = it.first,
                    new = it.second,
                )
            }

            Spacer(Modifier.height(20.dp))

            MiraiBlueButton(
                modifier = Modifier.fillMaxWidth(),
                buttonText = "OK",
                onClick = { btnClick() }
            )
        }
    )
}
