package ru.obrorio.flighttaxi.modules

import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.databinding.FragmentSearchCountryBinding
import ru.obrorio.flighttaxi.modules.profile.SpaceItemDecoration
import ru.obrorio.flighttaxi.navigation.BindingBaseFragment
import ru.obrorio.flighttaxi.services.storages.CountryStorage
import ru.obrorio.flighttaxi.utils.BaseTextWatcher

/**
 * The active countries of CountryStorage, filtered by the start of their name as the user types.
 */
class SearchCountryOfIssueFragment :
    BindingBaseFragment<SearchCountryOfIssueBone, FragmentSearchCountryBinding>(FragmentSearchCountryBinding::inflate) {

    private val adapter = SearchCountryAdapter { bone.selectCountry(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.countryRecycler.adapter = adapter
        binding.countryRecycler.layoutManager = LinearLayoutManager(binding.countryRecycler.context)
        binding.countryRecycler.addItemDecoration(SpaceItemDecoration())
        binding.searchStringEt.hint = bone.getString(R.string.cmn_issuingctry_txt)
        filter("")
        binding.searchStringEt.addTextChangedListener(object : android.text.TextWatcher by BaseTextWatcher() {
            override fun afterTextChanged(s: Editable?) = filter(s.toString())
        })
    }

    private fun filter(query: String) {
        adapter.variants = CountryStorage.data.filter { it.isActive && it.name.startsWith(query, ignoreCase = true) }
    }
}
