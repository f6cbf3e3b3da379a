/*
 * Keeps one shared composable lambda in an object, so callers reuse the same instance; since the
 * field is a var, it can be replaced at runtime.
 */
package ru.obrorio.flighttaxi.modules.passengers.profilepassengers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import ru.obrorio.flighttaxi.services.network.models.res.Passport

internal object ComposableSingletonsPassengerDocumentItemKt {
    // Renders a document row only when a passport is present
    var lambda1: @Composable (Passport?) -> Unit = { passport: Passport? ->
        passport?.let {
            PassengerDocumentItem(
                modifier = Modifier.fillMaxWidth(),
                passport = it,
            )
        }
    }
}
