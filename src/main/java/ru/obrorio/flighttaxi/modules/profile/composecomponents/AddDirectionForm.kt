/*
 * Renders a white form where the user picks departure and arrival airports and a date interval,
 * then subscribes. Each field shows a value read from the DirectionViewModel, and tapping it hands
 * control back to the caller through openAirportSearch, tagged From or To, or through
 * openCalendar; the form itself changes no state. The subscribe button is enabled only while
 * viewModel.isValid is true, and it passes the same view model to the caller's subscribe callback.
 */
package ru.obrorio.flighttaxi.modules.profile.composecomponents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.modules.profile.DirectionViewModel
import ru.obrorio.flighttaxi.modules.profile.HotOfferSubscriptionBone

@Composable
fun AddDirectionForm(
    viewModel: DirectionViewModel,
    subscribe: (DirectionViewModel) -> Unit,
    openAirportSearch: (field: HotOfferSubscriptionBone.FieldType) -> Unit,
    openCalendar: () -> Unit,
) {
    // Scope bound to this composition; a coroutine launched from it is cancelled once the form
    // leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp)) {
                // The trailing lambda is the tap handler; the From tag tells the caller which
                // airport field the search result belongs to.
                DirectionTextField(stringResource(R.string.from), viewModel.departureAirportName) {
                    openAirportSearch(HotOfferSubscriptionBone.FieldType.From)
                }

                DirectionTextField(
                    title = stringResource(R.string.cmn_to_txt),
                    value = viewModel.arrivalAirportName,
                    openAirportSearch = {
                        openAirportSearch(HotOfferSubscriptionBone.FieldType.To)
                    }
                )

                // The interval is shown as the view model's ready-made string, and a tap only
                // opens the calendar.
                DirectionTextField(stringResource(R.string.cmn_dateinter_txt), viewModel.departureIntervalString) { openCalendar() }

                Spacer(modifier = Modifier.height(16.dp))

                // While isValid is false, clicks are ignored and the fixed light disabled colour
                // replaces app_blue.
                Button(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(46.dp),
                    onClick = {
                        coroutineScope.launch {
                            subscribe(viewModel)
                        }
                    },
                    enabled = viewModel.isValid,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(id = R.color.app_blue),
                        disabledContainerColor = Color(0xFFd1d8f6),
                    ),

                    content = {
                        Text(
                            text = stringResource(R.string.rls_sbscr_txt),
                            style = defaultStyle(size = 16.sp)
                        )
                    }
                )

                Spacer(modifier = Modifier.height(32.dp))
            }
        // Sits outside the padded column, so it spans the full width below the form.
        HorizontalDivider(color = Color(0xFFf1f1f6))
        }
}
