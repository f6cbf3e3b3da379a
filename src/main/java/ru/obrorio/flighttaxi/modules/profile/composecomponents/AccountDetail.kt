/*
 * Describes the profile screen's menu entries as a sealed hierarchy. Each subclass binds a fixed
 * title string and icon drawable to a caller-supplied click handler. The handler receives the
 * entry itself, so one shared lambda can branch on the subclass.
 */
package ru.obrorio.flighttaxi.modules.profile.composecomponents

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import ru.obrorio.flighttaxi.R

/**
 * Resource ids are fixed per subclass; only onClick differs between instances.
 */
sealed class AccountDetail(
    @StringRes val titleResId: Int,
    @DrawableRes val iconResId: Int,
    val onClick: (AccountDetail) -> Unit
) {
    /**
     * These are plain classes without equals overrides, so two entries compare by identity, not by
     * content.
     */
    class HotOffers(onClick: (AccountDetail) -> Unit) : AccountDetail(
        titleResId = R.string.cmn_emptylegssub_txt,
        iconResId = R.drawable.ic_discount_icon,
        onClick
    )

    class PaymentInformation(onClick: (AccountDetail) -> Unit) : AccountDetail(
        titleResId = R.string.pmntinfoscr_invctmpltstabswitch_title,
        iconResId = R.drawable.ic_cards,
        onClick
    )

    class RateUs(onClick: (AccountDetail) -> Unit) : AccountDetail(
        titleResId = R.string.prflscr_ratemirai_txt,
        iconResId = R.drawable.ic_rate_app_star,
        onClick
    )

    class Debug(onClick: (AccountDetail) -> Unit) : AccountDetail(
        titleResId = R.string.cmn_dev_menu,
        iconResId = R.drawable.ic_bug,
        onClick
    )

    class Coupons(onClick: (AccountDetail) -> Unit) : AccountDetail(
        titleResId = R.string.cmn_cpn_txt,
        iconResId = R.drawable.ic_kupon_black,
        onClick
    )

    class TermsAndConditions(onClick: (AccountDetail) -> Unit) : AccountDetail(
        titleResId = R.string.cmn_termsconds_txt,
        iconResId = R.drawable.ic_legal_terms_of_service,
        onClick
    )

}
