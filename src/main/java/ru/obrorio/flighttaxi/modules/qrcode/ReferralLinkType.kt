package ru.obrorio.flighttaxi.modules.qrcode

/**
 * What a referral code gives: a bring-a-friend invitation, an agent's coupon or a client's coupon.
 */
enum class ReferralLinkType {
    Unknown,
    BringFriend,
    AgentCoupon,
    ClientCoupon,
}

/**
 * The kind is the code's prefix: "BF-" brings a friend, "AG-" is an agent's coupon, and any other
 * code is a client's coupon; an empty code is unknown.
 */
fun getReferralLinkType(referralLink: String): ReferralLinkType = when {
    referralLink.isEmpty() -> ReferralLinkType.Unknown
    referralLink.startsWith("BF-", ignoreCase = true) -> ReferralLinkType.BringFriend
    referralLink.startsWith("AG-", ignoreCase = true) -> ReferralLinkType.AgentCoupon
    else -> ReferralLinkType.ClientCoupon
}

@JvmName("referralLinkTypeOf")
fun String.getReferralLinkType(): ReferralLinkType = getReferralLinkType(this)
