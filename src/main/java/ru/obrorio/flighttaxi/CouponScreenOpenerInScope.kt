/*
 * Selects bone index 3 on the main container's top Wrist and pushes a coupon list there. Nothing
 * happens if the top is not a Wrist, and unlike CouponScreenOpener it leaves notificationAction
 * untouched.
 */
package ru.obrorio.flighttaxi

import pro.sollarex.bones.Finger
import pro.sollarex.bones.Wrist
import ru.obrorio.flighttaxi.ui.customviews.profile.coupons.ProfileCouponListBone

/**
 * --- CouponScreenOpenerInScope ---
 * Открытие экрана купонов
 *
 * @param mainFinger - основной контейнер
 */
internal class CouponScreenOpenerInScope(
    private val mainFinger: Finger,
) {
    /** Открываем экран купонов */
    suspend operator fun invoke() {
        (mainFinger.fingertip as? Wrist)?.apply {
            // This runs before the push so that activeBone below reads the newly selected bone.
            setActiveBoneIndex(3)
            (activeBone as? Finger)?.push(ProfileCouponListBone())
        }
    }
}
