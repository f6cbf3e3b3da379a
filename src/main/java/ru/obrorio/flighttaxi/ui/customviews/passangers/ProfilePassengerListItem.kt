/*
 * Shows one passenger as a small card with first name, last name and a gender icon, and opens the
 * passenger editor on tap. The card owns a ProfilePassengerListItemBone that is linked back to it
 * in init, and the click handler shows the editor through that bone. On tap, the passenger's
 * documents are requested inside a GlobalScope coroutine, and the editor is then shown on the main
 * dispatcher with whatever was returned.
 */
package ru.obrorio.flighttaxi.ui.customviews.passangers

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pro.sollarex.bones.BoneSibling
import pro.sollarex.bones.extensions.show
import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.operations.list
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.extensions.dp
import ru.obrorio.flighttaxi.databinding.ViewProfilePassengerListItemBinding
import ru.obrorio.flighttaxi.modules.passengers.AddAndEditPassengerBone
import ru.obrorio.flighttaxi.services.network.GetPassengerDocuments
import ru.obrorio.flighttaxi.services.network.models.res.Person
import ru.obrorio.flighttaxi.services.network.models.res.PersonGender

/**
 * Элемент карточки пассажира в списке
 */
class ProfilePassengerListItem(context: Context) :
    CardView(context), BoneSibling<ProfilePassengerListItemBone> {

    override var bone = ProfilePassengerListItemBone()

    /**
     * Inflating with the card as root puts the layout straight inside it.
     */
    private val binding = ViewProfilePassengerListItemBinding
        .inflate(LayoutInflater.from(context), this)

    init {
        binding.root.layoutParams = FrameLayout.LayoutParams(120.dp, 96.dp)

        cardElevation = 2.dp.toFloat()
        radius = 8.dp.toFloat()
        bone setSibling this
    }

    /**
     * Runs on every bind, so it also replaces the click listener with one for the new passenger.
     */
    fun bindPerson(passenger: Person) {
        binding.passengerName.text = passenger.firstName
        binding.passengerSurName.text = passenger.lastName
        // An Unknown gender falls back to the documentation icon.
        val avatarImageSrc = when (passenger.gender) {
            PersonGender.Male -> R.drawable.ic_male
            PersonGender.Female -> R.drawable.ic_female
            PersonGender.Unknown -> R.drawable.ic_documentation
        }

        binding.sexIcon.setImageDrawable(
            ResourcesCompat.getDrawable(resources, avatarImageSrc, null)
        )

        setOnClickListener {
            GlobalScope.launch {
                // A failed request gives null from getOrNull, and that null becomes an empty list,
                // so the editor still opens.
                val documentsResponse =
                    GetPassengerDocuments.list(mapOf("person_id" to passenger.id)).getOrNull()
                val documents = documentsResponse?.value ?: listOf()
                // GlobalScope.launch runs on the default dispatcher, so showing the editor
                // switches to Main first.
                withContext(Dispatchers.Main) {
                    bone.show(AddAndEditPassengerBone(passenger, documents))
                }
            }
        }
    }
}
