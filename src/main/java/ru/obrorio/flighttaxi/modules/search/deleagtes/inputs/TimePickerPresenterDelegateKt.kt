/*
 * Adds a SearchLeg extension that picks the leg's earliest departure time. It uses the same
 * three-step fallback as the leg time picker.
 */
@file:JvmName("TimePickerPresenterDelegateKt")

package ru.obrorio.flighttaxi.modules.search.deleagtes.inputs

import com.github.torrerix.kodatimes.hours
import org.joda.time.DateTime
import org.joda.time.LocalTime
import ru.obrorio.flighttaxi.modules.search.models.SearchLeg
import ru.obrorio.flighttaxi.modules.search.time.calculateFirstAvailableTime

/**
 * A null prevLeg, or a null departure time on it, skips to the second step. A null departureDate
 * ends at LocalTime.MIDNIGHT.
 */
fun SearchLeg.calculateFirstAvailableTime(prevLeg: SearchLeg?): LocalTime =
   prevLeg
        ?.let { it.departureDateTime?.plus(6.hours()) }
        ?.takeIf { it.toLocalDate() == departureDate }
        ?.toLocalTime()
        ?: departureDate?.takeIf { it == DateTime.now().plusHours(12).toLocalDate() }
            ?.let { calculateFirstAvailableTime() }
        ?: LocalTime.MIDNIGHT
