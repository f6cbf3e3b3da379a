/*
 * Three singleton states a coupon card can take: Disabled, Idle, Selected.
 */
package ru.obrorio.flighttaxi.modules.details.composeviews

sealed class CouponCardState {
    object Disabled: CouponCardState()
    object Idle: CouponCardState()
    object Selected: CouponCardState()
}
