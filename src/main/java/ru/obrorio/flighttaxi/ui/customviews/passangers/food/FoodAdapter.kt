/*
 * Shows food options as single-select rows, each with a title and a Picasso-loaded icon, and
 * highlights the chosen one. The selection is held twice, as selectedFoodId and selectedPosition.
 * The first bind turns the id into a position. A tap updates both and rebinds every row. The first
 * bind after a position is known scrolls the attached RecyclerView to it once. The info icon
 * passes the row position to infoCallback.
 */
package ru.obrorio.flighttaxi.ui.customviews.passangers.food

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import ru.obrorio.flighttaxi.databinding.ViewItemFoodBinding
import ru.obrorio.flighttaxi.services.network.models.res.Food

class FoodAdapter(
    private val foodList: List<Food>,
    val infoCallback: (Int) -> Unit
) : RecyclerView.Adapter<FoodAdapter.FoodViewHolder>() {

    /**
     * Set in onAttachedToRecyclerView and null until then, so both scroll calls do nothing before
     * the adapter is attached.
     */
    private var recyclerView: RecyclerView? = null

    private val noFoodId = "0000f00d-0000-0000-0000-000000000001"

    var selectedPosition = -1
    /**
     * Defaults to noFoodId, so a position is resolved only if some item carries that id or a
     * caller sets another id first.
     */
    var selectedFoodId: String = noFoodId
    private var scrolledToSelection = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FoodViewHolder {
        val binding = ViewItemFoodBinding.inflate(
            LayoutInflater.from(parent.context)
        )

        return FoodViewHolder(binding)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun getItemCount() = foodList.size

    override fun onBindViewHolder(holder: FoodViewHolder, position: Int) {
        holder.bind(foodList[position])
        // Scrolls to the selected item once, after its position has been resolved.
        if (!scrolledToSelection && selectedPosition != -1) {
            scrolledToSelection = true
            recyclerView?.scrollToPosition(selectedPosition)
        }
    }

    fun scrollToPosition() {
        recyclerView?.scrollToPosition(selectedPosition)
    }

    inner class FoodViewHolder(
        val binding: ViewItemFoodBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(food: Food) {
            // Resolve the position of the preselected food id once
            if (selectedPosition == -1) {
                // If no item matches, indexOfFirst gives -1, so the lookup runs again on every
                // later bind.
                selectedPosition = foodList.indexOfFirst { it.id == selectedFoodId }
            }

            // adapterPosition is compared rather than the bound item, so exactly one row shows the
            // foreground once the position is resolved.
            if (selectedPosition == adapterPosition) {
                binding.selectedForeground.visibility = View.VISIBLE
            } else {
                binding.selectedForeground.visibility = View.GONE
            }
            binding.foodTitle.text = food.name
            Picasso.get()
                .load(food.iconMin?.replace("{index}", "376x640"))
                .into(binding.foodImage)
            binding.itemContainer.setOnClickListener {
                selectedFoodId = food.id
                selectedPosition = adapterPosition
                // Every row is rebound so the previously highlighted row hides its foreground.
                notifyDataSetChanged()
            }
            binding.infoIv.setOnClickListener {
                infoCallback.invoke(adapterPosition)
            }
        }
    }

}
