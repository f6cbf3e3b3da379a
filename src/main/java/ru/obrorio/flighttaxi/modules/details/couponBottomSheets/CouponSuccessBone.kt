package ru.obrorio.flighttaxi.modules.details.couponBottomSheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import pro.sollarex.bones.Phalanx
import pro.sollarex.bones.extensions.dismiss

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.BasedBottomSheetDialogFragment
import ru.obrorio.flighttaxi.ui.customviews.profile.coupons.SuccessfulAdditionSheetContent

/**
 * Tells the user that a coupon was added.
 */
class CouponSuccessBone : Phalanx() {

    override val seed = { CouponSuccessBottomSheet() }
}

class CouponSuccessBottomSheet : BasedBottomSheetDialogFragment<CouponSuccessBone>() {

    override val styleId: Int? = R.style.WhiteBottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { SuccessfulAdditionSheetContent { bone.dismiss() } }
        }
}
