/*
 * Holds a composable lazy-list item lambda that shows one company icon for each index, with no
 * content description.
 */
package ru.obrorio.flighttaxi.modules.onboarding.sreens

import androidx.compose.foundation.Image
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

internal object ComposableSingletons {

    /**
     * The index wraps modulo the icon count, so index 7 with 3 icons shows icon 1.
     */
    val lambda1: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val randomIcon =
            companiesIcons[index % companiesIcons.count()]

        Image(
            painter = painterResource(id = randomIcon),
            contentDescription = null
        )

    }

}
