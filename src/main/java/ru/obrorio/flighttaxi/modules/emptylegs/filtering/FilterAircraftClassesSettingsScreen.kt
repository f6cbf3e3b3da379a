/*
 * Renders a rounded top panel where the user toggles aircraft classes as chips and then confirms
 * the choice. The selection starts from the passed-in class ids and lives in local Compose state
 * while the user taps chips. It reaches the caller only through onConfirm when the button is
 * pressed. Each chip is matched to the selection by its class id, while its label comes from the
 * trimmed class name.
 */
package ru.obrorio.flighttaxi.modules.emptylegs.filtering

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.Chip
import ru.obrorio.flighttaxi.core.composeviews.ChipsGroup
import ru.obrorio.flighttaxi.core.composeviews.MiraiBlueButton
import ru.obrorio.flighttaxi.core.composeviews.dialogs.TitledSheetDialogContent
import ru.obrorio.flighttaxi.services.network.models.res.AircraftClassWithImages
import ru.obrorio.flighttaxi.ui.theme.backgroundPrimary

@Composable
fun FilterAircraftClassesSettingsScreen(
    modifier: Modifier,
    aircraftClasses: List<AircraftClassWithImages>,
    selectedAircraftClasses: List<String>,
    onConfirm: (List<String>) -> Unit
) {
    // Seeded once from selectedAircraftClasses; since remember has no key, a different list passed
    // later by the caller does not reset the selection in progress.
    var selected by remember { mutableStateOf(selectedAircraftClasses) }

    Column(
        modifier = modifier
            .background(
                backgroundPrimary,
                RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp)
            )
    ) {
        TitledSheetDialogContent(
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = backgroundPrimary,
            title = stringResource(id = R.string.filterscr_class_sectiontitle)
        ) {
            ChipsGroup(
                Modifier
            ) {
                aircraftClasses.map { aircraftClass ->
                    // Drop the first 7 characters of the class name for display
                    val className = aircraftClass.className.removeRange(0, 7)
                    Chip(
                        title = className,
                        isSelect = selected.contains(aircraftClass.id),
                        modifier = Modifier.clickable {
                            // Toggles membership by building a new list, so assigning it changes
                            // the state and triggers recomposition; e.g. with [a], tapping b gives
                            // [a, b], then tapping a gives [b].
                            selected = when (selected.contains(aircraftClass.id)) {
                                true -> selected - aircraftClass.id
                                false -> selected + aircraftClass.id
                            }
                        }
                    )
                }
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            MiraiBlueButton(
                modifier = Modifier.fillMaxWidth(),
                buttonText = stringResource(id = R.string.cmn_cfm_btn),
                onClick = { onConfirm(selected) })
        }
    }
}
