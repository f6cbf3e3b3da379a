/*
 * Shows a searchable list of secondary passengers and hands the one tapped back to the bone. The
 * adapter starts with every Secondary entry of PersonStorage. Each edit of the search field
 * cancels the pending search, waits 300 ms, filters the same storage off the main thread, and then
 * swaps the adapter's variants on the main thread.
 */
package ru.obrorio.flighttaxi.modules

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pro.sollarex.bones.extensions.goBack
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.redux.PassengerDataHolder
import ru.obrorio.flighttaxi.databinding.FragmentSearchCountryBinding
import ru.obrorio.flighttaxi.modules.profile.SpaceItemDecoration
import ru.obrorio.flighttaxi.navigation.BindingBaseFragment
import ru.obrorio.flighttaxi.services.network.models.res.PersonType
import ru.obrorio.flighttaxi.services.storages.PersonStorage

class SearchPassengerFragment :
    BindingBaseFragment<SearchPassengerBone, FragmentSearchCountryBinding>(FragmentSearchCountryBinding::inflate) {
    private var searchJob: Job? = null
    /**
     * A tap reports the selected holder through bone.callback first, and only then calls goBack to
     * leave this screen.
     */
    val adapter = SearchPassengerAdapter { dto: PassengerDataHolder ->
        bone.callback(dto)
        bone.goBack()
    }.also { it.variants = PersonStorage.data.filter { it.type == PersonType.Secondary } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.countryRecycler.adapter = adapter
        binding.countryRecycler.layoutManager = LinearLayoutManager(binding.countryRecycler.context)
        binding.countryRecycler.addItemDecoration(SpaceItemDecoration())
        binding.searchStringEt.hint = bone.getString(R.string.find_contact)
        binding.searchStringEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Cancelling the previous job means only the last edit in a burst runs a filter.
                // For example, typing A and then An within 300 ms runs a single search, for An.
                searchJob?.cancel()
                // Debounce input before filtering the passenger list
                searchJob = GlobalScope.launch {
                    delay(300)
                    // Matching is a case-sensitive prefix test on firstName. An empty field
                    // matches every Secondary person, which restores the full list.
                    val list = PersonStorage.data.filter { (it.firstName.startsWith(s.toString())) && it.type == PersonType.Secondary }
                    withContext(Dispatchers.Main) {
                        adapter.variants = list
                    }
                }
            }
        })
    }
}
