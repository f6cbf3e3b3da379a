/*
 * Function value that closes a banner through the bannerController of the given object, which must
 * implement BannerControllerDelegate or the cast throws ClassCastException.
 */
package ru.obrorio.flighttaxi.modules.dirrections

import ru.obrorio.flighttaxi.core.utils.controllers.BannerType
import ru.obrorio.flighttaxi.modules.dirrections.delegates.BannerControllerDelegate
import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx

internal class BannerCloseAction(private val bone: AnalyticsPhalanx) : (BannerType) -> Unit {
    override fun invoke(banner: BannerType) {
        (bone as BannerControllerDelegate).bannerController.closeBanner(banner)
    }
}
