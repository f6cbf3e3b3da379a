/*
 * Lists the people from PersonStorage whose type is not Passenger in a RecyclerView, each row
 * showing a number and full name with edit and delete actions. Every action reports the row's
 * person to the callback with a flag: false for edit or a row tap, true for delete. Rows are swipe
 * layouts that reveal the trash view, and while a row is open its tap is cleared.
 */
package ru.obrorio.flighttaxi.modules.passengers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SwipeLayout
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.databinding.ViewPassengerItemBinding
import ru.obrorio.flighttaxi.services.network.models.res.Person
import ru.obrorio.flighttaxi.services.network.models.res.PersonType
import ru.obrorio.flighttaxi.services.storages.PersonStorage

class PassengerListAdapter(
    val callback: (passenger: Person, delete: Boolean) -> Unit
) : RecyclerView.Adapter<PassengerListAdapter.PassengerViewHolder>() {
	
	/**
	 * Recomputed from PersonStorage on each access, so the count and binding follow the storage's
	 * current contents.
	 */
	internal val passengers
		get() = PersonStorage.data.filter { it.type != PersonType.Passenger }
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassengerViewHolder {
		return PassengerViewHolder(ViewPassengerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
	}
	
	override fun getItemCount(): Int {
		return passengers.size
	}
	
	override fun onBindViewHolder(holder: PassengerViewHolder, position: Int) {
		holder.bind(passengers[position])
	}
	
	
	inner class PassengerViewHolder(private val binding: ViewPassengerItemBinding) : RecyclerView.ViewHolder(binding.root) {
		
		fun bind(passenger: Person) = with(binding) {
			swipeLayout.showMode = SwipeLayout.ShowMode.PullOut
			swipeLayout.isLeftSwipeEnabled = false
			swipeLayout.addDrag(SwipeLayout.DragEdge.Left, binding.trash)

			// The number is one-based: the row at position 0 shows 1.
			numberOfPassenger.text = root.resources.getString(R.string.paxesscr_addedpaxbtmsht_paxnum, adapterPosition + 1)
			passengerName.text = passenger.fullName
			// Looks the person up at click time by the current position, not the one that was
			// bound.
			edit.setOnClickListener { callback(passengers[adapterPosition], false) }
			delete.setOnClickListener { callback(passengers[adapterPosition], true) }
			swipeLayout.addSwipeListener(object : SwipeLayout.SwipeListener {
				override fun onStartOpen(layout: SwipeLayout?) {}
				override fun onUpdate(layout: SwipeLayout?, leftOffset: Int, topOffset: Int) {}
				override fun onStartClose(layout: SwipeLayout?) {}
				override fun onHandRelease(layout: SwipeLayout?, xvel: Float, yvel: Float) {}
				override fun onOpen(layout: SwipeLayout?) {
					root.setOnClickListener(null)
				}
				override fun onClose(layout: SwipeLayout?) {
					// Restores the row tap that onOpen cleared.
					root.setOnClickListener { callback(passengers[adapterPosition], false) }
				}
			})
			root.setOnClickListener { callback(passengers[adapterPosition], false) }
		}
		
	}
	
}
