/*
 * Hosts the SWIFT template screen as Compose content inside a fragment. The screen gets the bone's
 * details to fill its fields and the bone itself as delegate, so the screen's actions reach the
 * bone's create, update, delete and cancel. Once the view exists, it reports a screen-view
 * analytics event, picking new or edit with the same empty-details check the bone uses.
 */
package ru.obrorio.flighttaxi.modules.profile.paymentinformation.profileswifttemplates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import ru.obrorio.flighttaxi.navigation.BaseFragment
import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent
import ru.obrorio.flighttaxi.services.analytics.events.paymentinfo.PaymentInfoEditInvoiceScreenEvent
import ru.obrorio.flighttaxi.services.analytics.events.paymentinfo.PaymentInfoNewInvoiceScreenEvent
import ru.obrorio.flighttaxi.services.network.models.res.SwiftDetails
import ru.obrorio.flighttaxi.ui.theme.backgroundPrimary

class SwiftTemplateDetailsFragment : BaseFragment<SwiftTemplateDetailsBone>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Uses requireContext, so this only works while the fragment is attached.
        return ComposeView(requireContext()).apply {
            setContent {
                SwiftTemplateScreen(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(backgroundPrimary),
                    swiftDetails = bone.details,
                    delegate = bone
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For example, a bone built with default details reports the New screen event; a bone
        // built with an existing template reports the Edit screen event.
        val event: BaseAnalyticsEvent =
            if (bone.details == SwiftDetails.empty) PaymentInfoNewInvoiceScreenEvent else PaymentInfoEditInvoiceScreenEvent
        bone.sendAnalyticEvent(event)
    }
}
