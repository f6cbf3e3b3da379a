/*
 * Saves a SWIFT template as a no-argument click action. Each invoke launches a coroutine in the
 * given scope and builds a new SwiftDetails from the billTo and address in the shared form state.
 * It then passes that object to the delegate's create or update. Both values are read when the
 * coroutine runs, not when the click happens.
 */
package ru.obrorio.flighttaxi.modules.profile.paymentinformation.profileswifttemplates

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pro.sollarex.bones.Bone
import ru.obrorio.flighttaxi.services.network.models.res.SwiftDetails

class SwiftDetailsSaveAction(
    private val scope: CoroutineScope,
    private val swiftDetails: SwiftDetails,
    private val delegate: Bone,
    private val formState: MutableState<SwiftTemplatesState>,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // The delegate must be a SwiftTemplateDelegate. Any other Bone makes this cast throw
            // ClassCastException inside the coroutine.
            delegate as SwiftTemplateDelegate
            // An empty template is created, an existing one is updated
            if (swiftDetails == SwiftDetails.empty) {
                delegate.create(
                    SwiftDetails(
                        billTo = formState.value.billTo,
                        address = formState.value.address,
                    )
                )
            } else {
                // The existing id is copied so the update targets the same template. The create
                // branch sets no id.
                delegate.update(
                    SwiftDetails(
                        id = swiftDetails.id,
                        billTo = formState.value.billTo,
                        address = formState.value.address,
                    )
                )
            }
        }
    }
}
