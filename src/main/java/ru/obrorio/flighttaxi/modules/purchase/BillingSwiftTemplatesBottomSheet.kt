/*
 * Shows a full-screen bottom sheet of SWIFT invoice templates, drawn in Compose from the bone's
 * swiftRepository. When the view is created, a screen-open analytics event is logged. Closing logs
 * a close event and navigates back. Choosing a template logs a click event, passes the chosen
 * details to the bone's callback, and then navigates back.
 */
package ru.obrorio.flighttaxi.modules.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import pro.sollarex.bones.extensions.goBack
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.FullScreenMiraiBottomSheetDialogFragment
import ru.obrorio.flighttaxi.services.analytics.events.swifttopup.SwiftTopAllInvoiceTemplatesScreenOpenEvent
import ru.obrorio.flighttaxi.services.analytics.events.swifttopup.SwiftTopUpTemplatesCloseClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.swifttopup.SwiftTopUpTemplatesInvoiceClickEvent

class BillingSwiftTemplatesBottomSheet : FullScreenMiraiBottomSheetDialogFragment<BillingSwiftTemplatesBone>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Each handler sends its analytics event before goBack. onSelect calls
                // bone.callback with the details before leaving the sheet, so the caller gets the
                // selection while the bone is still in place.
                BillingSwiftTemplates(
                    modifier = Modifier.fillMaxSize(),
                    swiftRepository = bone.swiftRepository,
                    onBack = {
                        bone.sendAnalyticEvent(SwiftTopUpTemplatesCloseClickEvent)
                        bone.goBack()
                    },
                    onSelect = { details ->
                        bone.sendAnalyticEvent(SwiftTopUpTemplatesInvoiceClickEvent)
                        bone.callback(details)
                        bone.goBack()
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super, so it is sent every time the view is created, not only when the
        // sheet is first shown.
        bone.sendAnalyticEvent(SwiftTopAllInvoiceTemplatesScreenOpenEvent)
    }
}
