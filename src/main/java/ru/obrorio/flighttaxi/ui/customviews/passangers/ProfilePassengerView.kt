/*
 * Shows a horizontal list of people from PersonStorage in a white, full-width ConstraintLayout,
 * and pairs the view with a ProfilePassengerViewBone. The list is filled only when
 * setupPassengerAdapter is called. While attached to a window, the view is registered as a
 * PersonStorage listener. A tap on the hint text passes the current person list to a new
 * PassengerListBone through the bone.
 */
package ru.obrorio.flighttaxi.ui.customviews.passangers

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import pro.sollarex.bones.BoneSibling
import pro.sollarex.bones.extensions.show
import ru.obrorio.flighttaxi.databinding.ViewProfilePassengerBinding
import ru.obrorio.flighttaxi.modules.passengers.PassengerListBone
import ru.obrorio.flighttaxi.modules.profile.HorizontalSpaceItemDecoration
import ru.obrorio.flighttaxi.services.network.models.res.Person
import ru.obrorio.flighttaxi.services.network.models.res.PersonType
import ru.obrorio.flighttaxi.services.storages.PersonStorage
import ru.obrorio.flighttaxi.services.storages.Storage

class ProfilePassengerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs), Storage.Listener, BoneSibling<ProfilePassengerViewBone> {

    override var bone = ProfilePassengerViewBone()

    /**
     * Inflating with this as the parent attaches the layout's views to this view when it is
     * constructed.
     */
    private val binding: ViewProfilePassengerBinding =
        ViewProfilePassengerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * This is recomputed from the storage on every read, so each caller gets the filtered contents
     * as they are at that moment.
     */
    private val passengers: List<Person>
        get() = PersonStorage.data.filter { it.type != PersonType.Passenger }

    init {
        // Sets default params of full width and content height; a parent that assigns its own
        // params later replaces them.
        layoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        setBackgroundColor(Color.WHITE)

        // link the bone back to this view
        bone.sibling = this
    }

    // ----------------------------------
    //
    // Init setup
    //
    // ----------------------------------

    fun setupPassengerAdapter() {
        binding.run {
            passengerRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The adapter gets the list as it is at this call; a later storage change does not
            // rebuild it here.
            passengerRecycler.adapter = PassengerAdapter(passengers, bone)
            passengerRecycler.addItemDecoration(HorizontalSpaceItemDecoration())
        }
    }

    // ----------------------------------
    //
    // Lifecycle
    //
    // ----------------------------------

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Paired with the removal in onDetachedFromWindow, so the storage stops notifying the view
        // once it is off screen.
        PersonStorage.listener.addDelegate(this)

        binding.run {
            // passengers is read when the tap happens, so the list bone gets the storage state as
            // of that click.
            hintText.setOnClickListener { bone.show(PassengerListBone(passengers)) }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        PersonStorage.listener.removeDelegate(this)
    }

    override fun storageWasUpdated() {}
}
