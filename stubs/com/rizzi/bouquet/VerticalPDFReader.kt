// Stand-in for the VerticalPDFReader composable of io.github.grizzi91:bouquet, an outside library
// that the registry doesn't serve. It renders the document's pages with Android's PdfRenderer and
// shows them one under the other.
package com.rizzi.bouquet

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL
import kotlin.math.abs

/**
 * Shows every page of [state]'s document at the reader's width in a vertical list. With zoom enabled,
 * two fingers zoom (1x to 3x) and a sideways drag moves a zoomed page. A document that can't be read
 * shows nothing.
 */
@Composable
fun VerticalPDFReader(state: VerticalPdfReaderState, modifier: Modifier) {
    val context = LocalContext.current
    BoxWithConstraints(modifier = modifier.clipToBounds()) {
        val width = constraints.maxWidth
        LaunchedEffect(state, width) {
            if (state.renderedWidth == width && state.pages.isNotEmpty()) return@LaunchedEffect
            state.pages = withContext(Dispatchers.IO) {
                runCatching { renderPages(context, state.resource, width) }.getOrDefault(emptyList())
            }
            state.renderedWidth = width
        }
        var scale by remember { mutableFloatStateOf(1f) }
        var offsetX by remember { mutableFloatStateOf(0f) }
        val transformState = rememberTransformableState { zoomChange, panChange, _ ->
            scale = (scale * zoomChange).coerceIn(1f, 3f)
            val maxOffset = width * (scale - 1f) / 2f
            offsetX = (offsetX + panChange.x).coerceIn(-maxOffset, maxOffset)
        }
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .transformable(
                    state = transformState,
                    canPan = { scale > 1f && abs(it.x) > abs(it.y) },
                    enabled = state.isZoomEnable,
                )
                .graphicsLayer(scaleX = scale, scaleY = scale, translationX = offsetX),
        ) {
            items(state.pages) { page ->
                Image(
                    bitmap = page,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth,
                )
            }
        }
    }
}

private fun renderPages(context: Context, resource: ResourceType, width: Int): List<ImageBitmap> {
    if (width <= 0) return emptyList()
    val downloaded = (resource as? ResourceType.Remote)?.let { remote ->
        File.createTempFile("bouquet", ".pdf", context.cacheDir).also { file ->
            URL(remote.url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        }
    }
    try {
        val descriptor = when (resource) {
            is ResourceType.Remote -> ParcelFileDescriptor.open(downloaded, ParcelFileDescriptor.MODE_READ_ONLY)
            is ResourceType.Local -> if (resource.uri.scheme == null || resource.uri.scheme == "file") {
                ParcelFileDescriptor.open(File(resource.uri.path!!), ParcelFileDescriptor.MODE_READ_ONLY)
            } else {
                context.contentResolver.openFileDescriptor(resource.uri, "r") ?: return emptyList()
            }
        }
        return PdfRenderer(descriptor).use { renderer ->
            (0 until renderer.pageCount).map { index ->
                renderer.openPage(index).use { page ->
                    val height = (width.toLong() * page.height / page.width).toInt().coerceAtLeast(1)
                    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    bitmap.eraseColor(android.graphics.Color.WHITE)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    bitmap.asImageBitmap()
                }
            }
        }
    } finally {
        downloaded?.delete()
    }
}
