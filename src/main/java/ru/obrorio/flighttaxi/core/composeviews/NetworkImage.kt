/*
 * Composables that load a remote image by URL through Coil and send the throwable from each failed
 * load to Crashlytics. NetworkImage adds the app locale's language as an Accept-Language header
 * and shows a placeholder while loading. ProfileNetworkImage draws through a shared avatar loader,
 * with a crossfade and an empty-avatar fallback.
 */
package ru.obrorio.flighttaxi.core.composeviews

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.size.Scale
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.kodein.di.Kodein
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.services.LocaleManager

@Composable
fun NetworkImage(
    url: String,
    modifier: Modifier = Modifier,
    scaleType: ContentScale = ContentScale.Crop,
    colorFilter: ColorFilter? = null,
) {
    val context = LocalContext.current
    // Read on every composition, so the header follows the current app locale; only the language
    // code is sent, e.g. "ru" for a Russian locale.
    val currentLocale = LocaleManager.getAppLocale(context)

    // Only the error callback is overridden; the other listener callbacks keep their defaults.
    val defaultLoadingListener: ImageRequest.Listener =
        object : ImageRequest.Listener {
            override fun onError(request: ImageRequest, result: ErrorResult) {
                FirebaseCrashlytics.getInstance().recordException(result.throwable)
            }
        }

    // No loader is passed here, unlike ProfileNetworkImage, so this request does not go through
    // the shared avatar loader.
    val painter = rememberAsyncImagePainter(
        ImageRequest.Builder(LocalContext.current)
            .data(data = url)
            .apply(block = {
                listener(defaultLoadingListener)
                addHeader("Accept-Language", currentLocale.language)
                placeholder(R.drawable.horizontal_placeholder)
            }).build()
    )

    // A null contentDescription marks the image as decorative for accessibility services.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier,
        contentScale = scaleType,
        colorFilter = colorFilter
    )
}

@Composable
fun ProfileNetworkImage(
    url: String,
    modifier: Modifier = Modifier,
    imageLoader: ImageLoader? = null,
    scaleType: ContentScale = ContentScale.Crop,
    colorFilter: ColorFilter? = null,
) {
    // Without a supplied loader, use the app-wide one, so its caches are not rebuilt
    val loader = remember {
        // Resolved once and kept across recompositions; the Kodein global container must already
        // bind ProfileAvatarLoaderProvider, or this lookup throws.
        imageLoader ?: Kodein.global.direct.instance<ProfileAvatarLoaderProvider>().imageLoader
    }

    val defaultLoadingListener: ImageRequest.Listener =
        object : ImageRequest.Listener {
            override fun onError(request: ImageRequest, result: ErrorResult) {
                super.onError(request, result)
                FirebaseCrashlytics.getInstance().recordException(result.throwable)
            }
        }

    AsyncImage(
        modifier = modifier,
        model = ImageRequest.Builder(LocalContext.current)
            .error(R.drawable.ic_avatar_empty)
            .data(url)
            .crossfade(true)
            .scale(Scale.FILL)
            .listener(defaultLoadingListener)
            .build(),
        contentDescription = "",
        imageLoader = loader,
        contentScale = scaleType,
        colorFilter = colorFilter
    )
}
