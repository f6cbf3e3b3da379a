/*
 * Carries the Coupon for the info sheet that its seed lambda creates.
 */
package ru.obrorio.flighttaxi.modules.details.couponBottomSheets

import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx
import ru.obrorio.flighttaxi.services.network.models.res.Coupon

class CouponInfoBone(val coupon: Coupon) : AnalyticsPhalanx() {

    override val seed = { CouponInfoBottomSheet() }
}
