/*
 * Builds the click modifier for the delete-confirmation action of a template. An accepted click
 * launches a coroutine on the given scope. That coroutine hides the delete dialog and then asks
 * the delegate to delete the template with the held details' id.
 */
package ru.obrorio.flighttaxi.modules.profile.paymentinformation.profileswifttemplates

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.cache
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pro.sollarex.bones.Bone
import ru.obrorio.flighttaxi.services.network.models.res.SwiftDetails

class DeleteSwiftTemplateModifier(
    private val coroutineScope: CoroutineScope,
    private val deleteDialogVisibility: MutableState<Boolean>,
    private val delegate: Bone,
    private val swiftDetails: SwiftDetails,
) : (Modifier, Composer, Int) -> Modifier {
    /**
     * Must be called during composition. The group opened here is closed before returning, and the
     * cached values below keep their slots across recompositions.
     */
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceableGroup(-1518597296)
        // Time of the last accepted click; clicks within 300 ms of it are ignored
        var latest = composer.cache(false) { 0L }
        val interactionSource = composer.cache(false) { MutableInteractionSource() }
        val clickableModifier = modifier.clickable(
            indication = null,
            interactionSource = interactionSource
        ) {
            val currentTime = System.currentTimeMillis()
            // With latest at 0, the first click passes. If that click was at t, one at t+200 is
            // dropped and one at t+300 passes, because the test is inclusive.
            if (currentTime - latest >= 300L) {
                coroutineScope.launch {
                    // The dialog is hidden before the delete call starts. The cast below throws
                    // ClassCastException if the delegate is not a SwiftTemplateDelegate.
                    deleteDialogVisibility.value = false

                    (delegate as SwiftTemplateDelegate).delete(swiftDetails.id)
                }

                // Set only for accepted clicks, so ignored clicks don't extend the window.
                latest = currentTime
            }
        }
        composer.endReplaceableGroup()
        return clickableModifier
    }
}
