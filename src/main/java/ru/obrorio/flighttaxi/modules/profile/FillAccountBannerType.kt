/*
 * Lists which profile fields a completion banner asks for (both, only email, or only name) and
 * ties each case to the analytics event sent when that banner is clicked.
 */
package ru.obrorio.flighttaxi.modules.profile

import ru.obrorio.flighttaxi.services.analytics.BaseAnalyticsEvent
import ru.obrorio.flighttaxi.services.analytics.events.mainscreen.CompleteProfileEmailBannerClick
import ru.obrorio.flighttaxi.services.analytics.events.mainscreen.CompleteProfileNameBannerClick
import ru.obrorio.flighttaxi.services.analytics.events.mainscreen.CompleteProfileNameEmailBannerClick

enum class FillAccountBannerType(val analyticEvent: BaseAnalyticsEvent) {
    All(CompleteProfileNameEmailBannerClick),
    EmailRequired(CompleteProfileEmailBannerClick),
    NameRequired(CompleteProfileNameBannerClick),
}
