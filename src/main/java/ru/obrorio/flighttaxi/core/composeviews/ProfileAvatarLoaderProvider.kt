/*
 * Builds one Coil image loader with bounded memory and disk caches and an extra interceptor.
 */
package ru.obrorio.flighttaxi.core.composeviews

import android.content.Context
import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.MemoryCache

class ProfileAvatarLoaderProvider(context: Context) {
    val imageLoader: ImageLoader = ImageLoader.Builder(context)
        .memoryCache {
            // Capped at 25% of the memory available to the app.
            MemoryCache.Builder(context)
                .maxSizePercent(0.25)
                .build()
        }
        .diskCache {
            // Stored under cacheDir/image_cache and capped at 2% of that volume's space.
            DiskCache.Builder()
                .directory(context.cacheDir.resolve("image_cache"))
                .maxSizePercent(0.02)
                .build()
        }
        .components {
            add(AuthInterceptor())
        }
        .build()
}
