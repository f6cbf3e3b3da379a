// Stand-in for VerticalPdfReaderState of io.github.grizzi91:bouquet, an outside library that the
// registry doesn't serve. Only the constructor the code calls.
package com.rizzi.bouquet

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.ImageBitmap

/** What [VerticalPDFReader] shows: the document, whether it can be pinch-zoomed, and its rendered pages. */
class VerticalPdfReaderState(
    val resource: ResourceType,
    val isZoomEnable: Boolean,
) {
    internal var pages by mutableStateOf<List<ImageBitmap>>(emptyList())
    internal var renderedWidth = 0
}
