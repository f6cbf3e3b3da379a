/*
 * Pairs a table row's label, given as a string resource id, with its display text; each subclass
 * fixes the label so callers pass only the value.
 */
package ru.obrorio.flighttaxi.core.tables.information

import androidx.annotation.StringRes
import ru.obrorio.flighttaxi.R

/**
 * Values arrive as ready Strings, so dates, times and counts must be formatted before
 * construction; being sealed, a when over the seven subclasses needs no else branch.
 */
sealed class InformationTableField(
    @StringRes
    val fieldNameResId: Int,
    val fieldValue: String
) {
    class DepartureAirport(value: String) : InformationTableField(R.string.cmn_dptrairport_txt, value)
    class ArrivalAirport(value: String) : InformationTableField(R.string.cmn_arrvlairport_txt, value)
    class DepartureDate(value: String) : InformationTableField(R.string.cmn_dptrdate_txt, value)
    class DepartureTime(value: String) : InformationTableField(R.string.cmn_dptrtime_txt, value)
    class TailNumber(value: String) : InformationTableField(R.string.cmn_tailnum_txt, value)
    class AircraftType(value: String) : InformationTableField(R.string.cmn_actype_txt, value)
    class PaxNumber(value: String) : InformationTableField(R.string.cmn_paxesnum_txt, value)
}
