/*
 * Lists the filter sections, each pairing a title string resource with an icon drawable resource.
 * subscription and flightClass pass -1 instead of a drawable, so their iconResId is not a loadable
 * resource.
 */
package ru.obrorio.flighttaxi.modules.emptylegs.filtering

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.obrorio.flighttaxi.R

enum class FilterField(
    @StringRes val titleResId: Int,
    @DrawableRes val iconResId: Int,
    ) {
    subscription(R.string.allemptyscr_subs_btn, -1),
    from(R.string.cmn_from_txt, R.drawable.ic_plane_takeoff),
    to(R.string.cmn_to_txt, R.drawable.ic_plane_landing),
    passengers(R.string.cmn_paxes_txt, R.drawable.ic_filter_passenger),
    date(R.string.cmn_dateinter_txt, R.drawable.ic_suggests_calendar),
    price(R.string.filterscr_price_sectiontitle, R.drawable.coins),
    flightClass(R.string.filterscr_class_sectiontitle, -1),
}
