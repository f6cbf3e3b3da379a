/*
 * Lists people found by a search as tappable rows. Tapping a row fetches that person's documents
 * in a background coroutine, builds a PassengerDataHolder from the person and those documents, and
 * passes it to the callback on the main thread.
 */
package ru.obrorio.flighttaxi.modules

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.torrerix.kodatimes.toDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pro.sollarex.shu.getOrNull
import pro.sollarex.shu.resource.operations.list
import ru.obrorio.flighttaxi.core.redux.PassengerDataHolder
import ru.obrorio.flighttaxi.databinding.ItemSearchBinding
import ru.obrorio.flighttaxi.services.network.GetPassengerDocuments
import ru.obrorio.flighttaxi.services.network.models.res.Person
import ru.obrorio.flighttaxi.services.network.models.res.PersonType

class SearchPassengerAdapter(
  val callback: (PassengerDataHolder) -> Unit
) : RecyclerView.Adapter<SearchPassengerAdapter.SearchPassengerViewHolder>() {

  /**
   * Assigning a new list redraws every row at once, with no per-item diffing.
   */
  var variants: List<Person> = listOf()
    set(value) {
      field = value
      notifyDataSetChanged()
    }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchPassengerViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val binding = ItemSearchBinding.inflate(inflater, parent, false)
    return SearchPassengerViewHolder(binding)
  }

  override fun getItemCount(): Int = variants.size

  override fun onBindViewHolder(holder: SearchPassengerViewHolder, position: Int) {
    holder.bind(variants[position])
  }

  inner class SearchPassengerViewHolder(
    val binding: ItemSearchBinding
  ) : RecyclerView.ViewHolder(binding.root) {
    fun bind(person: Person) {
      binding.text.setText(person.fullName)

      binding.root.setOnClickListener {
        // GlobalScope.launch runs on Dispatchers.Default, so the network request stays off the
        // main thread.
        GlobalScope.launch {
          // A failed request or a missing value both fall through to an empty list, so the
          // callback still gets a passenger, just without documents.
          val documents = GetPassengerDocuments.list(mapOf("person_id" to person.id))
            .getOrNull()
            ?.value
            ?.map { it.toDocumentDataHolder()}
            ?: emptyList()

          // Every tapped result becomes a holder of type Passenger.
          val passenger = PassengerDataHolder(
            firstName = person.firstName,
            lastName = person.lastName,
            dateOfBirth = person.birthDate.toDateTime(),
            documents = documents,
            type = PersonType.Passenger,
            personId = person.id
          )

          // The callback is switched to the main thread so it can update views directly.
          withContext(Dispatchers.Main) {
            callback(passenger)
          }
        }
      }
    }
  }
}
