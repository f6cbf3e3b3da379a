/*
 * Contract that exposes a banner controller together with a handler for clicks on a banner,
 * identified by its type.
 */
package ru.obrorio.flighttaxi.modules.dirrections.delegates

import ru.obrorio.flighttaxi.core.utils.controllers.BannerController
import ru.obrorio.flighttaxi.core.utils.controllers.BannerType

interface BannerControllerDelegate {
    val bannerController: BannerController

    fun clickBanner(banner: BannerType)
}
