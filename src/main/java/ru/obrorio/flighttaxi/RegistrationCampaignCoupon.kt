/*
 * Opens the root bone's coupon screen.
 */
package ru.obrorio.flighttaxi

import pro.sollarex.bones.Bone

internal suspend fun RootBone.registrationCampaignCoupon(bone: Bone){
    openCouponScreen()
}
