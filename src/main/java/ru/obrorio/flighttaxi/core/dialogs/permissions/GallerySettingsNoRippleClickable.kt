/*
 * Attaches a click handler without visual indication to a modifier. The handler is a
 * GallerySettingsOpenAction built from the context, the controller and a remembered timestamp
 * holder. Unlike the other wrappers, invoke is not composable: it uses composed, so the remembered
 * state is created per element the modifier is applied to.
 */
package ru.obrorio.flighttaxi.core.dialogs.permissions

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import kotlin.jvm.internal.Ref
import ru.obrorio.flighttaxi.core.dialogs.controllers.IPermissionDialogController

class GallerySettingsNoRippleClickable(
    private val context: Context,
    private val controller: IPermissionDialogController
) {
    operator fun invoke(modifier: Modifier): Modifier = modifier.composed {
        // This is a plain mutable holder, not Compose state, so writes to it do not trigger
        // recomposition. The same instance is passed to the action on every recomposition.
        val latest = remember { Ref.LongRef().apply { element = 0L } }
        val interaction = remember { MutableInteractionSource() }

        clickable(
            interactionSource = interaction,
            indication = null,
            onClick = GallerySettingsOpenAction(
                latest = latest,
                context = context,
                controller = controller
            )
        )
    }

}
