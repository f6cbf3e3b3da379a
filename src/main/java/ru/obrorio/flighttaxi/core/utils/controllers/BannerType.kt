/*
 * A closed set of banner kinds in which each kind carries the analytics event tied to it.
 */
package ru.obrorio.flighttaxi.core.utils.controllers

import ru.obrorio.flighttaxi.modules.profile.FillAccountBannerType
import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent
import ru.obrorio.flighttaxi.services.analytics.events.MainScreenReferralCardClickEvent
import ru.obrorio.flighttaxi.services.analytics.events.mainscreen.EmptyLegBannerClickEvent

sealed class BannerType(val analyticsEvent: BaseAnalyticsEvent) {
    class InviteFriendBanner : BannerType(MainScreenReferralCardClickEvent)

    /**
     * Unlike the other two kinds, the event here varies: it comes from the given
     * FillAccountBannerType, so it reflects which profile data is missing.
     */
    class FillProfileBanner(val type: FillAccountBannerType) :
        BannerType(analyticsEvent = type.analyticEvent)

    class EmptyLegsBanner() : BannerType(analyticsEvent = EmptyLegBannerClickEvent)
}
