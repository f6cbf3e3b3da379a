/*
 * Builds one Coil image loader per provider instance, with a memory cache, a disk cache in its own
 * cache subdirectory, and an interceptor added to its components.
 */
package ru.obrorio.flighttaxi.services.providers

import android.content.Context

import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.MemoryCache

import ru.obrorio.flighttaxi.core.composeviews.AuthInterceptor

class DocumentImageLoaderProvider(context: Context) : ImageLoaderProvider {

    override val imageLoader = ImageLoader.Builder(context)
        .memoryCache {
            // The memory cache may take up to a quarter of the app's available memory.
            MemoryCache.Builder(context)
                .maxSizePercent(0.25)
                .build()
        }
        .diskCache {
            // The disk cache is capped at 2% of the disk space of its directory.
            DiskCache.Builder()
                .directory(context.cacheDir.resolve("document_image_cache"))
                .maxSizePercent(0.02)
                .build()
        }
        .components {
            add(AuthInterceptor())
        }
        .build()
}
