/*
 * Fills a RecyclerView with one card per passenger and a single add-passenger tile at the end.
 * getItemViewType picks the row type from its position, onCreateViewHolder builds the matching
 * holder, and onBindViewHolder fills only passenger holders. Both kinds of row work through the
 * supplied bone: each new card's bone is added to it, and tapping the tile shows an empty
 * AddAndEditPassengerBone from it.
 */
package ru.obrorio.flighttaxi.ui.customviews.passangers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import pro.sollarex.bones.Bone
import pro.sollarex.bones.extensions.show
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.modules.passengers.AddAndEditPassengerBone
import ru.obrorio.flighttaxi.services.network.models.res.Person

class PassengerAdapter(
    val passengers: List<Person>,
    val bone: Bone
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            PassengerListViewType.passenger.ordinal -> {
                val item = ProfilePassengerListItem(parent.context)
                // Attaches the card's own bone to the adapter's bone as soon as the card is
                // created.
                bone.add(item.bone)
                UserPassengerViewHolder(item)
            }
            PassengerListViewType.addPassenger.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_add_passenger_item, parent, false)
                AddPassengerViewHolder(view)
            }
            else -> throw Exception("Bad view type")
        }
    }

    /**
     * Add-tile holders fail the cast and are skipped, so passengers is never indexed at
     * passengers.size.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? UserPassengerViewHolder)?.bind(passengers[position])
    }

    /**
     * The extra row is the add tile, so an empty list still shows one row.
     */
    override fun getItemCount() = passengers.size + 1

    /**
     * With 2 passengers, positions 0 and 1 are cards and position 2 is the tile.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            passengers.size -> PassengerListViewType.addPassenger.ordinal
            else -> PassengerListViewType.passenger.ordinal
        }
    }

    inner class AddPassengerViewHolder(itemView: View) : ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                // A null person with no documents opens the editor for a new passenger.
                bone.show(AddAndEditPassengerBone(null, emptyList()))
            }
        }
    }

    /**
     * Ordinals serve as view type ids, so getItemViewType and onCreateViewHolder both rely on this
     * order.
     */
    enum class PassengerListViewType {
        passenger, addPassenger
    }

    inner class UserPassengerViewHolder(itemView: ProfilePassengerListItem) : ViewHolder(itemView) {
        fun bind(person: Person) {
            (itemView as? ProfilePassengerListItem)?.bindPerson(person)
        }
    }
}
