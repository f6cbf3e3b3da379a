/*
 * Pairs each search input kind with a placeholder string resource and an icon drawable. LegPoints
 * uses only from and to.
 */
package ru.obrorio.flighttaxi.modules.search

import androidx.annotation.DrawableRes

import ru.obrorio.flighttaxi.R

enum class PointInputType(val placeHolderResId: Int, @DrawableRes val inputIcon: Int) {
    from(R.string.cmn_from_txt, R.drawable.ic_plane_takeoff),
    to(R.string.cmn_to_txt, R.drawable.ic_plane_landing),
    date(R.string.cmn_date_txt, R.drawable.ic_suggests_calendar),
    time(R.string.cmn_time_txt, R.drawable.ic_suggests_clock),
    pax(R.string.zero_pax, R.drawable.ic_suggest_passenger)
}
