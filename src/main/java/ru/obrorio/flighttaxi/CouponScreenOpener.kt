package ru.obrorio.flighttaxi

import pro.sollarex.bones.Finger
import pro.sollarex.bones.Wrist
import ru.obrorio.flighttaxi.ui.customviews.profile.coupons.ProfileCouponListBone

/**
 * --- CouponScreenOpener ---
 * Открытие экрана купонов
 *
 * @param mainFinger - основной контейнер
 * @param bone - [RootBone]
 */
internal class CouponScreenOpener(
    private val mainFinger: Finger,
    private val bone: RootBone
) {
    /** Открываем экран купонов */
    suspend operator fun invoke() {
        (mainFinger.fingertip as? Wrist)?.apply {
            // Tab index 3 must hold the Finger that hosts the coupon list; if the wrist is absent,
            // nothing opens.
            setActiveBoneIndex(3)
            (activeBone as? Finger)?.push(ProfileCouponListBone())
        }

        // Cleared even when no screen opened, so the pending action never runs twice.
        bone.notificationAction = null
    }
}
