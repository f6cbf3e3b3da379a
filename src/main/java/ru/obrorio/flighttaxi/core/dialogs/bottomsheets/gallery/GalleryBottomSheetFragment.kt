/*
 * Lays out a photo grid whose first cell is a back-camera preview two rows tall, followed by one
 * square cell per image from GalleryDataSource. GalleryGrid emits the children in order,
 * GalleryImage draws each one, and OwnGrid's measure policy sizes and places them by index, so
 * child order decides which cell is the tall one.
 */
package ru.obrorio.flighttaxi.core.dialogs.bottomsheets.gallery

import android.net.Uri
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import ru.obrorio.flighttaxi.modules.qrcode.CameraPreview

@Composable
fun GalleryGrid() {
    val context = LocalContext.current
    // remember keeps one GalleryDataSource for this composable instance across recompositions.
    val dataSource = remember { GalleryDataSource(context) }
    val previewObserver = Preview.Builder().build()
    OwnGrid(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
    ) {
            // Emitted first so OwnGrid measures it as index 0, the tall top-left cell.
            CameraPreview(
                modifier = Modifier,
                scaleType = PreviewView.ScaleType.FILL_CENTER,
                cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA,
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ),
                shape = RoundedCornerShape(0.dp),
                previewObserver
            )
        // Each uri becomes one grid child after the preview, in the order getImages returns them.
        dataSource.getImages().map {
            GalleryImage(Modifier,it)
        }
    }
}

@Composable
fun GalleryImage(modifier: Modifier, uri: Uri){
    // The caller's modifier goes to the Image, not the Box. Crop fills the cell size OwnGrid fixes
    // and trims the overflow, and the blue background shows wherever the image draws nothing.
    Box(
        modifier = Modifier
            .background(Color.Blue),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = rememberAsyncImagePainter(uri),
            contentDescription = "",
            modifier = modifier
                .fillMaxSize()
                .background(Color.Blue),
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
fun OwnGrid(
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    val contentSpacing = with(LocalDensity.current) { 8.dp.roundToPx() }
    val measurePolicy = object : MeasurePolicy {
        override fun MeasureScope.measure(
            measurables: List<Measurable>,
            constraints: Constraints
        ): MeasureResult {
            // Three columns and two gaps share the width, and integer division drops the
            // remainder. With maxWidth 1000 and spacing 24, (1000 - 48) / 3 = 317.
            val singleThirdItemWidth = (constraints.maxWidth - contentSpacing * 2) / 3
            val singleThirdItemHeight = singleThirdItemWidth
            // Min equals max, so every later child is forced to the same square.
            val constraintsThirdSize = constraints.copy(
                minWidth = singleThirdItemWidth,
                maxWidth = singleThirdItemHeight,
                minHeight = singleThirdItemWidth,
                maxHeight = singleThirdItemWidth
            )
            // The first item spans two rows in height
            val constraintsFirstSize = constraints.copy(
                minWidth = singleThirdItemWidth,
                maxWidth = singleThirdItemHeight,
                minHeight = singleThirdItemWidth * 2 + contentSpacing,
                maxHeight = singleThirdItemWidth * 2 + contentSpacing
            )
            // With 317 and 24, item 0 comes out 317 by 658, two rows plus the gap between them.
            val placeable = measurables.mapIndexed { index, measurable ->
                measurable.measure(if (index == 0) constraintsFirstSize else constraintsThirdSize)
            }

            // Reports the full incoming maximum size whatever the children need.
            return layout(
                width = constraints.maxWidth,
                height = constraints.maxHeight
            ) {
                var offsetX = 0
                var offsetY = 0
                // With 317 and 24, items go to (0,0), (341,0) and (682,0). Item 3 wraps to
                // (341,341), item 4 goes to (682,341), and item 5 wraps to (0,682) to start full
                // rows of three.
                placeable.forEachIndexed { index, placeable ->
                    if (offsetX + placeable.width > constraints.maxWidth) {
                        // Rows beside the tall first item start after its column
                        offsetX = if (index > 4) 0
                        else
                            singleThirdItemWidth + contentSpacing
                        // The row step uses the wrapping item's height, which for items after the
                        // first is the square size.
                        offsetY += placeable.height + contentSpacing
                    }
                    placeable.placeRelative(
                        x = offsetX,
                        y = offsetY
                    )
                    offsetX += placeable.width + contentSpacing
                }
            }
        }
    }
    // Children emitted by content become the measurables, in emission order.
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}
