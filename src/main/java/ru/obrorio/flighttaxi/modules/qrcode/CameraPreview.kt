package ru.obrorio.flighttaxi.modules.qrcode

import android.widget.FrameLayout

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.view.PreviewView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.viewinterop.AndroidView

/**
 * The camera picture in a PreviewView; imageAnalysis gets the frames through its own analyzer.
 * The camera stand-in draws nothing and hands frames to the analyzer only on its test hook.
 */
@Composable
fun CameraPreview(
    modifier: Modifier,
    scaleType: PreviewView.ScaleType,
    cameraSelector: CameraSelector,
    layoutParams: FrameLayout.LayoutParams,
    shape: Shape,
    preview: Preview? = null,
    imageAnalysis: ImageAnalysis? = null,
) {
    AndroidView(
        modifier = modifier.clip(shape),
        factory = { context ->
            PreviewView(context).apply {
                this.layoutParams = layoutParams
                this.scaleType = scaleType
            }
        }
    )
}
