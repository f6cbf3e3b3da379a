/*
 * Exposes a ready Coil image loader so callers need not build one.
 */
package ru.obrorio.flighttaxi.services.providers

import coil.ImageLoader

interface ImageLoaderProvider {
    val imageLoader: ImageLoader
}
