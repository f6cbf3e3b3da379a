/*
 * Hosts the editing-documents Compose screen inside a fragment. onCreateView returns a ComposeView
 * whose content is EditingDocumentScreen, filling the whole area and bound to this fragment's
 * bone. Once the view exists, onViewCreated reports the screen-open analytics event through that
 * same bone.
 */
package ru.obrorio.flighttaxi.modules.passengers.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView

import ru.obrorio.flighttaxi.navigation.BaseFragment
import ru.obrorio.flighttaxi.services.analytics.events.passengers.feedback.EditPassportsScreenOpenEvent

class EditingDocumentsFragment : BaseFragment<EditingDocumentsBone>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                EditingDocumentScreen(
                    modifier = Modifier.fillMaxSize(),
                    bone = bone
                )
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, so the event is sent each time the view is created.
        bone.sendAnalyticEvent(EditPassportsScreenOpenEvent())
    }
}
