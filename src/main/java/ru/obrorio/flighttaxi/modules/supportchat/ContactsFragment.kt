/*
 * Hosts the Compose ContactsScreen inside a fragment and hands each contact option the user picks
 * to its ContactsBone.
 */
package ru.obrorio.flighttaxi.modules.supportchat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import ru.obrorio.flighttaxi.modules.supportchat.compose.ContactsScreen
import ru.obrorio.flighttaxi.navigation.BaseFragment

class ContactsFragment : BaseFragment<ContactsBone>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is built in code as a ComposeView, with no XML layout.
        return ComposeView(requireContext()).apply {
            setContent {
                // The lambda gets the chosen ContactsMethod, and the bone decides what action it
                // triggers.
                ContactsScreen(Modifier.fillMaxSize()) {
                    bone.handleContactsMethod(it)
                }
            }
        }
    }
}
