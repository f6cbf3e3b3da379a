/*
 * Debounced passenger-row tap: an accepted tap logs the item-click event and launches a coroutine
 * that requests the person's document from storage, then passes the person to onClick.
 */
package ru.obrorio.flighttaxi.modules.passengers.profilepassengers

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.obrorio.flighttaxi.services.analytics.AnalyticsService
import ru.obrorio.flighttaxi.services.analytics.events.passengers.profilepassengers.ProfilePassengersItemClickEvent
import ru.obrorio.flighttaxi.services.network.models.res.Person
import ru.obrorio.flighttaxi.services.storages.PersonsDocumentStorage

class ProfilePersonsItemClick(
    private val latest: Ref.LongRef,
    private val analyticsService: AnalyticsService,
    private val coroutineScope: CoroutineScope,
    private val person: Person,
    private val onClick: (Person) -> Unit,
    private val documentStorage: Lazy<PersonsDocumentStorage>
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // Ignore repeated taps within 300 ms
        if (now - latest.element >= 300L) {
            analyticsService.sendEvent(ProfilePassengersItemClickEvent())
            // onClick waits for getPersonDocument to return; if that call throws, onClick never
            // runs.
            coroutineScope.launch {
                documentStorage.value.getPersonDocument(person.id)
                onClick(person)
            }
            // Stamped right after launching, not when the coroutine ends, so the window counts
            // from the tap.
            latest.element = now
        }
    }

}
