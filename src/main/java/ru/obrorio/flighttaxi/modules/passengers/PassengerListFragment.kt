/*
 * Shows a list of passengers with an add button, and hands every edit, add or delete request to
 * the bone. The adapter's callback receives a person and a removal flag: a removal is passed
 * straight to the bone, while an edit first fetches that person's documents in the fragment's
 * lifecycle scope and then opens the editor with them. onBoneChanged redraws the whole list, but
 * only while the fragment is resumed.
 */
package ru.obrorio.flighttaxi.modules.passengers

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.operations.list
import ru.obrorio.flighttaxi.databinding.FragmentPassengerListBinding
import ru.obrorio.flighttaxi.modules.profile.SpaceItemDecoration
import ru.obrorio.flighttaxi.navigation.BindingBaseFragment
import ru.obrorio.flighttaxi.services.network.GetPassengerDocuments

class PassengerListFragment : BindingBaseFragment<PassengerListBone, FragmentPassengerListBinding>(FragmentPassengerListBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.passengersRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = PassengerListAdapter { byuerPerson, removed ->
                if (!removed) {
                    // Load the passenger's documents before opening the editor
                    lifecycleScope.launch {
                        val arg = mapOf("person_id" to byuerPerson.id)
                        // A missing result becomes an empty list, so the editor still opens when
                        // the documents cannot be fetched.
                        val documents = GetPassengerDocuments.list(arg).getOrNull()?.value ?: emptyList()
                        // The bone is called on the main thread.
                        withContext(Dispatchers.Main) {
                            bone.showAddAndEditPassengerScreen(byuerPerson, documents)
                        }
                    }
                } else {
                    bone.deletePerson(byuerPerson)
                }
            }

            addItemDecoration(SpaceItemDecoration())
        }
        binding.addPassengerBtn.setOnClickListener {
            // The add path reuses the edit screen with no person and no documents.
            bone.showAddAndEditPassengerScreen(null, listOf())
        }
    }

    override fun onBoneChanged() {
        // While the fragment is not resumed, bone changes are not redrawn by this call.
        if (!(this.isResumed)) return
        (binding.passengersRecycler.adapter as? PassengerListAdapter)?.let {
            it.notifyDataSetChanged()
        }
    }
}
