/*
 * Function value that forwards a clicked banner to clickBanner on the given object, which must
 * implement BannerControllerDelegate or the cast throws.
 */
package ru.obrorio.flighttaxi.modules.dirrections

import ru.obrorio.flighttaxi.core.utils.controllers.BannerType
import ru.obrorio.flighttaxi.modules.dirrections.delegates.BannerControllerDelegate
import ru.obrorio.flighttaxi.services.analytics.AnalyticsPhalanx

internal class BannerClickAction(private val bone: AnalyticsPhalanx) : (BannerType) -> Unit {
    override fun invoke(banner: BannerType) {
        (bone as BannerControllerDelegate).clickBanner(banner)
    }
}
