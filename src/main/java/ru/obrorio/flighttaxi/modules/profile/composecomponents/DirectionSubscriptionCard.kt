/*
 * Draws one empty-leg subscription as a bordered card with the route, an optional date line, a
 * divider and a delete action. The route names come from local helpers, and the card passes them
 * to SubscriptionCardRoute. Tapping the delete text launches delegate.deleteSubscription with the
 * subscription id in a coroutine scope tied to this composition. The card keeps no state of its
 * own, so what it shows depends only on the subscription it is given.
 */
package ru.obrorio.flighttaxi.modules.profile.composecomponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.themes.fonts.montserratFamily
import ru.obrorio.flighttaxi.modules.profile.HotOfferSubscriptionActionDelegate
import ru.obrorio.flighttaxi.services.network.models.res.EmptyLegSubscription

@Composable
fun SubscriptionCard(
    modifier: Modifier = Modifier,
    subscription: EmptyLegSubscription,
    delegate: HotOfferSubscriptionActionDelegate
) {

    // This scope is cancelled when the card leaves composition, so a delete still running at that
    // moment is cancelled with it.
    val coroutineScope = rememberCoroutineScope()

    // Airport's city name first, falling back to the subscription's city
    fun depName(subscription: EmptyLegSubscription): String? =
        subscription.departureAirport?.city?.name ?: subscription.departureCity?.name
    // This is the same fallback as for departure. If neither the airport city nor the arrival city
    // is present, the result is null and SubscriptionCardRoute receives null.
    fun arrName(subscription: EmptyLegSubscription): String? =
        subscription.arrivalAirport?.city?.name ?: subscription.arrivalCity?.name

    val departureName = depName(subscription)
    val arrivalName = arrName(subscription)

    // The border is drawn around the column with 10dp rounded corners, but the content itself is
    // not clipped to that shape.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = Color(0xFFEDEDED),
                shape = RoundedCornerShape(10.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Spacer(modifier = Modifier.height(12.dp))

        SubscriptionCardRoute(
            modifier = Modifier.fillMaxWidth(),
            departureCity = departureName,
            arriveCity = arrivalName,
        )
        
        // An empty dateString drops both the text and its 8dp spacer. The gap between the route
        // and the divider then shrinks to the 12dp spacer alone.
        if (subscription.dateString.isNotEmpty()) {

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                subscription.dateString,
                modifier = Modifier
                    .padding(start = 16.dp),
                color = Color(0xFF989898),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = montserratFamily,
                lineHeight = 18.sp
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        Divider(
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp)
        )

        Spacer(modifier = Modifier.height(14.dp))
        
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The icon is decorative and not clickable. Only the text next to it reacts to taps,
            // and that text also carries the meaning for accessibility.
            Image(
                painter = painterResource(R.drawable.ic_trash_red),
                contentDescription = null,
            )
            
            Spacer(modifier = Modifier.width(8.dp))
            
            Text(
                text = stringResource(R.string.delete_empty_leg_subscription_string),
                modifier = modifier
                    .align(alignment = Alignment.CenterVertically)
                    .clickable {
                        // Each tap launches a separate coroutine. Two quick taps therefore call
                        // deleteSubscription twice with the same id, and nothing here waits for
                        // the first call.
                        coroutineScope.launch {
                            delegate.deleteSubscription(subscription.id)
                        }
                    },
                color = colorResource(R.color.app_red),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = montserratFamily,
                letterSpacing = 0.08.sp
            )
        }
        
        // This bottom spacer matches the 14dp gap above the row, so the delete action sits centred
        // between the divider and the card's lower border.
        Spacer(modifier = Modifier.height(14.dp))
    }
}
