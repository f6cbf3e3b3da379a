package ru.obrorio.flighttaxi.modules.qrcode

import android.net.Uri

import pro.sollarex.bones.Bone

/**
 * Takes a referral link (its "ref" parameter) from a scan, a push or a dynamic link; bone is where
 * the result sheets are presented from, canChangeScreen lets it switch to the coupon list.
 */
interface ReferralLinkHandler {
    suspend fun handleReferralLink(link: Uri, bone: Bone, canChangeScreen: Boolean)
}
