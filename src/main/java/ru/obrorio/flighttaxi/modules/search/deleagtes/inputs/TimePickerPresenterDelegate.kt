/*
 * Opens a SearchTimeBone time picker on a Bone. It either works out the earliest allowed time for
 * a search leg from the previous leg and the clock, or uses a title and a time window given by the
 * caller.
 */
package ru.obrorio.flighttaxi.modules.search.deleagtes.inputs

import com.github.torrerix.kodatimes.hours
import org.joda.time.DateTime
import org.joda.time.LocalTime
import pro.sollarex.bones.Bone
import pro.sollarex.bones.extensions.present
import ru.obrorio.flighttaxi.modules.search.models.SearchLeg
import ru.obrorio.flighttaxi.modules.search.time.SearchTimeBone
import ru.obrorio.flighttaxi.modules.search.time.calculateFirstAvailableTime

class TimePickerPresenterDelegate : TimePickerPresenter {

  override fun Bone.presentTimePicker(
    leg: SearchLeg,
    prevoiusLeg: SearchLeg?,
    onChoose: (LocalTime) -> Unit
  ) {
    // The earliest time is the previous leg's departure plus 6 hours, used only when that lands on
    // this leg's date. For example, a previous departure at 20:00 on day D gives 02:00 for a leg
    // on D+1, but falls through for a leg on D. Failing that, it is calculateFirstAvailableTime()
    // when the leg's date equals the date 12 hours from now. Otherwise it is midnight.
    val minimalTime = prevoiusLeg
        ?.let { it.departureDateTime?.plus(6.hours()) }
        ?.takeIf { it.toLocalDate() == leg.departureDate }
        ?.toLocalTime()
        ?: leg.departureDate?.takeIf { it == DateTime.now().plusHours(12).toLocalDate() }
            ?.let { calculateFirstAvailableTime() }
        ?: LocalTime.MIDNIGHT

    present(
      SearchTimeBone(
        firstAvailableTime = minimalTime,
        initialTime = leg.departureTime,
        title = leg.routeTitle,
        onChoose = onChoose
      )
    )
  }

  /**
   * The first and second values of availableInterval become the lower and upper bounds. Only this
   * overload sets lastAvailableTime.
   */
  override fun Bone.presentTimePicker(title: String, availableInterval: Pair<LocalTime, LocalTime>, selectedTime: LocalTime?, onChoose: (LocalTime) -> Unit) {
    present(
      SearchTimeBone(
        firstAvailableTime = availableInterval.first,
        lastAvailableTime = availableInterval.second,
        initialTime = selectedTime,
        title = title,
        onChoose = onChoose
      )
    )
  }
}
