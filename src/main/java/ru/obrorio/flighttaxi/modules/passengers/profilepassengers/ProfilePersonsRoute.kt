/*
 * Navigation destination for the passengers list: it renders ProfilePersonsList full screen,
 * forwards close to the injected callback, and turns a row click into navigation to that person's
 * documents screen.
 */
package ru.obrorio.flighttaxi.modules.passengers.profilepassengers

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.obrorio.flighttaxi.services.analytics.AnalyticsService

class ProfilePersonsRoute(
    private val analyticsService: AnalyticsService,
    private val onClose: () -> Unit,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backState: NavBackStackEntry
    ) {
        // A click on a person with id 42 navigates to the path personDocuments/42.
        ProfilePersonsList(
            modifier = Modifier.fillMaxSize(),
            analyticsService = analyticsService,
            onClose = onClose,
            onClick = { person ->
                navController.navigate("personDocuments/${person.id}")
            }
        )
    }
}
