/*
 * Renders a rounded dark switch bar of notification tabs. The first NotificationsSwitch owns the
 * selected tab as remembered state and builds each tab from the second overload, passing whether
 * that tab matches the state. A tap on a tab sends its NotificationTab back through onClick, which
 * writes the state and triggers recomposition so the highlight moves.
 */
package ru.obrorio.flighttaxi.modules.notifications.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.backgroundDark
import ru.obrorio.flighttaxi.ui.theme.darkPurple

/**
 * Stateful entry point, told apart from the overload below by its parameters: callers give only a
 * modifier and an optional callback.
 */
@Composable
fun NotificationsSwitch(
    modifier: Modifier = Modifier,
    onTabChanged: (NotificationTab) -> Unit = {}
) {
    // Starts on NotificationTab.notifications and survives recomposition, but is reset if this
    // composable leaves the composition.
    var activeTab by remember { mutableStateOf(NotificationTab.notifications) }

    Row(
        modifier = modifier
            .width(254.dp)
            .height(30.dp)
            .background(backgroundDark, RoundedCornerShape(8.dp)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // Called with named type, isSelected and onClick, so Kotlin picks the stateless overload
        // below rather than recursing into this one.
        NotificationsSwitch(
            modifier = Modifier
                .height(26.dp).width(125.dp),
            type = NotificationTab.notifications,
            isSelected = activeTab == NotificationTab.notifications,
            onClick = { activeTab = it }
        )
    }
}

@Composable
fun NotificationsSwitch(
    modifier: Modifier,
    type: NotificationTab,
    isSelected: Boolean,
    onClick: (NotificationTab) -> Unit,
) {
    // Remembered so the same source is reused across recompositions; with indication set to null
    // below, taps show no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // Selected tabs get black text on the white highlight, others darkPurple on the dark bar.
    val textColor = when (isSelected) {
        true -> Color.Black
        else -> darkPurple
    }

    // The 26 dp tab height inside the 30 dp row, centred vertically, leaves 2 dp of dark bar above
    // and below the white highlight.
    Box(
        modifier = modifier.then(
            when (isSelected) {
                true -> Modifier
                    .background(Color.White, RoundedCornerShape(6.dp))
                else -> Modifier
            }
        ).clickable(
            interactionSource = interactionSource,
            indication = null,
        ) { onClick(type) },
        contentAlignment = Alignment.Center
    ) {
        // The label comes from the tab's own string resource id, so the text follows the app's
        // locale.
        Text(
            text = stringResource(id = type.tabNameResId),
            color = textColor,
            textAlign = TextAlign.Center,
            style = MiraiTypography.body1
        )
    }
}
