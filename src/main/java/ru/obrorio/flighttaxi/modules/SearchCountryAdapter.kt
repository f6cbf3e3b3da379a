/*
 * Shows countries in a RecyclerView as single text rows and passes a tapped country to the
 * constructor callback. Assigning variants replaces the data and redraws every row. Each view
 * holder binds one country's name and its click handler.
 */
package ru.obrorio.flighttaxi.modules

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.obrorio.flighttaxi.databinding.ItemSearchBinding
import ru.obrorio.flighttaxi.services.network.models.res.Country

class SearchCountryAdapter(
    val callback: (Country) -> Unit
) : RecyclerView.Adapter<SearchCountryAdapter.SearchViewHolder>() {

    /**
     * Changes show up only when a new list is assigned. The setter then refreshes all rows, with
     * no per-item diff.
     */
    var variants = listOf<Country>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Declared inner so bind can reach the adapter's callback.
     */
    inner class SearchViewHolder(
        val binding: ItemSearchBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Country) {
            binding.text.text = item.name

            // The listener is reset on every bind, so a recycled holder reports the country it
            // currently shows.
            itemView.setOnClickListener {
                callback(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        val binding =
            ItemSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return variants.size
    }

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        holder.bind(variants[position])
    }
}
