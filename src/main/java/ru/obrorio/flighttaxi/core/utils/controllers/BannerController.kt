/*
 * Contract for a source of the current banner, or null, and its dismissal.
 */
package ru.obrorio.flighttaxi.core.utils.controllers

import kotlinx.coroutines.flow.Flow

interface BannerController {
    val banner: Flow<BannerType?>

    fun closeBanner(type: BannerType)
}
