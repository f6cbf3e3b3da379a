/*
 * Navigation destination that renders the PersonDocuments screen for one person. It pulls personId
 * out of the back-stack entry's arguments, maps back to popping the nav stack, and passes the
 * injected close and save callbacks straight through.
 */
package ru.obrorio.flighttaxi.modules.passengers.profilepassengers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.obrorio.flighttaxi.services.analytics.AnalyticsService

class PersonDocumentsRoute(
    private val analyticsService: AnalyticsService,
    private val onClose: () -> Unit,
    private val onSave: (firstName: String, lastName: String) -> Unit,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backState: NavBackStackEntry
    ) {
        // With no arguments or no personId string, the composable returns early and draws nothing
        // for this entry.
        val personId = backState.arguments?.getString("personId") ?: return
        PersonDocuments(
            modifier = Modifier.fillMaxSize(),
            personId = personId,
            analyticsService = analyticsService,
            onBack = { navController.popBackStack() },
            onClose = onClose,
            onSave = onSave
        )
    }
}
