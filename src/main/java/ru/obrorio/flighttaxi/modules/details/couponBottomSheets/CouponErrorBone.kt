/*
 * Carries an error string resource id that CouponErrorBottomSheet displays.
 */
package ru.obrorio.flighttaxi.modules.details.couponBottomSheets

import pro.sollarex.bones.Phalanx

class CouponErrorBone(val errorTextResId: Int) : Phalanx() {

    override val seed = { CouponErrorBottomSheet() }
}
