/*
 * Shows the registration sheet: a drag handle, a toolbar with an optional back button and a fixed
 * title, a divider, and a nested NavHost that starts at phone number entry and fades between
 * destinations over 300 ms. The controller and coroutine scope created here are handed to
 * registrationNavGraph, which builds the destinations. The collected back stack drives the
 * toolbar. Everything is wrapped in a provider, so any screen in the graph can read the analytics
 * service from LocalAnalyticService.
 */
package ru.obrorio.flighttaxi.modules.auth.compose.screens

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.modules.auth.RegistrationBone
import ru.obrorio.flighttaxi.modules.auth.compose.providers.AnalyticServiceHolder
import ru.obrorio.flighttaxi.modules.auth.compose.providers.LocalAnalyticService
import ru.obrorio.flighttaxi.modules.auth.navigation.RegistrationNavigationDestination
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.textDimLight

/**
 * The caller's modifier is used twice: on the outer Column and again as the modifier passed into
 * registrationNavGraph. The bone supplies both the analytics service and the graph's dependencies.
 */
@Composable
fun RegistrationScreen(
    modifier: Modifier,
    bone: RegistrationBone,
) {
    // The controller is remembered and owned by this composable, so the registration back stack
    // starts over if the screen leaves composition.
    val controller = rememberNavController()
    val scope = rememberCoroutineScope()
    // Collecting the back stack as state makes the toolbar recompose on every push and pop, so the
    // back button's visibility follows navigation.
    val backstack = controller.currentBackStack.collectAsState()

    // A new AnalyticServiceHolder is built on each recomposition of this block, wrapping the same
    // bone.analyticsService.
    CompositionLocalProvider(LocalAnalyticService provides AnalyticServiceHolder(bone.analyticsService)) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(16.dp))

            // Drag handle
            Box(modifier = Modifier.size(32.dp, 4.dp)
                .background(
                    textDimLight,
                    RoundedCornerShape(2.dp)
                )
                .align(Alignment.CenterHorizontally))

            Spacer(modifier = Modifier.height(12.dp))

            // Toolbar
            Box(Modifier.fillMaxWidth()) {
                // TODO: Хардкодное решение, нужно придумать другое
                // Кнопку назад выводим, если в стеке есть экран ввода кода
                val isBackButtonVisible = backstack.value.mapNotNull { it.destination.route }
                    .contains("enterCode/{phoneNumber}/{seconds}")

                // destination.route holds the route pattern, not the filled-in path, so any phone
                // number and seconds still match. For example, with a stack of [phone entry,
                // enterCode/...] the button shows, and after a pop to [phone entry] it hides.
                if (isBackButtonVisible) {
                    Image(
                        modifier = Modifier.align(Alignment.CenterStart)
                            .padding(start = 12.dp)
                            .noRippleClickable {
                                // Popping removes the enter-code entry, and the back-stack state
                                // then hides this button on the next recomposition.
                                controller.popBackStack()
                            },
                        painter = painterResource(R.drawable.ic_toolbar_back),
                        contentDescription = null,
                    )
                }

                // The title stays the same whichever destination is shown.
                Text(
                    stringResource(R.string.phoneregscr_title),
                    modifier = Modifier.align(Alignment.Center),
                    style = MiraiTypography.header5
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Divider
            Divider(modifier = Modifier.fillMaxWidth(), color = textDimLight)

            Spacer(modifier = Modifier.height(16.dp))

            // Nav host
            NavHost(
                modifier = Modifier.weight(1f),
                navController = controller,
                startDestination = RegistrationNavigationDestination.EnterPhoneNumberDestination.route,
                enterTransition = {
                    fadeIn(tween(300))
                },
                exitTransition = {
                    fadeOut(tween(300))
                }
            ) {
                // The graph receives the same controller that the toolbar pops and that the
                // back-stack state watches, so navigation inside the graph and the toolbar stay in
                // step.
                registrationNavGraph(
                    modifier,
                    bone,
                    scope,
                    controller,
                )
            }
        }
    }
}
