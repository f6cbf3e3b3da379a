/*
 * Holds the leg fields reported as changed, where each non-null field counts as a change, and
 * turns them into display fields for an information table.
 */
package ru.obrorio.flighttaxi.services.network.models.req

import com.github.torrerix.kodatimes.KodaTimex

import ru.obrorio.flighttaxi.core.tables.information.InformationTableField

class LegChanges(
    val departureDate: String?,
    val departureAirport: String?,
    val arrivalAirport: String?,
    val tailNumber: String?,
    val aircraftType: String?,
    val aircraftClass: String?,
    val pax: Int?
) {
    /**
     * True when any of the seven fields is non-null; a pax of 0 still counts as a change.
     */
    val hasChanges: Boolean
        get() = listOfNotNull(departureDate, departureAirport, arrivalAirport, tailNumber, aircraftType, aircraftClass, pax).isNotEmpty()
    /**
     * Ignores tail number, aircraft type and aircraft class, so a change to only those gives
     * false.
     */
    val hasChangesWithoutClass: Boolean
        get() = listOfNotNull(departureDate, departureAirport, arrivalAirport, pax).isNotEmpty()

    /**
     * Needs both class and type to be non-null; one of them alone gives false.
     */
    val aircraftClassChanged: Boolean
        get() = listOf(aircraftClass, aircraftType).all { it != null }

    /**
     * The list follows the order of the checks below, and aircraftClass is never added to it.
     */
    fun toFieldChanges(): List<InformationTableField> {
        // The string is parsed once here, then split below into a date field and a time field;
        // when departureDate is null, both are left out.
        val localDate = departureDate?.let { departureDate ->
            KodaTimex.toDateTime(departureDate, "yyyy-MM-dd'T'HH:mm:ss")
        }
        val items = arrayListOf<InformationTableField>()
        aircraftType?.let { aircraftType ->
            items.add(InformationTableField.AircraftType(aircraftType))
        }
        tailNumber?.let {  tailNumber ->
            items.add(InformationTableField.TailNumber(tailNumber))
        }
        localDate?.let { localDate ->
            items.add(InformationTableField.DepartureDate(localDate.toString("EE, dd MMM")))
            items.add(InformationTableField.DepartureTime(localDate.toString("HH:mm")))
        }
        departureAirport?.let { departureAirport ->
            items.add(InformationTableField.DepartureAirport(departureAirport))
        }
        arrivalAirport?.let { arrivalAirport ->
            items.add(InformationTableField.ArrivalAirport(arrivalAirport))
        }
        pax?.let { pax ->
            items.add(InformationTableField.PaxNumber(pax.toString()))
        }
        return items
    }
}
