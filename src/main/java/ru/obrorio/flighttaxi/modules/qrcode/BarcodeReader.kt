/*
 * Shows a back-camera preview whose analysis stage scans for QR codes and reports the raw text of
 * the first code found. Frames are analysed on one background thread, and a shared flag that is
 * never reset blocks every later report.
 */
package ru.obrorio.flighttaxi.modules.qrcode

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.view.PreviewView
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

@Composable
fun BarcodeReader(
    modifier: Modifier,
    barcodeListener: (String?) -> Unit
) {
    // Remembered, so recomposition keeps the same single thread instead of starting a new executor
    // each time.
    val executor = remember { Executors.newSingleThreadExecutor() }

    // compareAndSet lets only one call flip this from false to true. For example, with two codes
    // in one frame, the first wins and the second finds true and is dropped.
    val resultWasFound = remember { mutableStateOf(AtomicBoolean(false)) }

    val analysis = remember {
        ImageAnalysis
            .Builder()
            .build()
            .apply {
                setAnalyzer(executor, BarcodeAnalyzer { barcodes ->
                    // Only the first scanned code is reported
                    barcodes?.forEach { barcode ->
                        if (resultWasFound.value.compareAndSet(false, true)) {
                            // rawValue can be null, so the listener may get null here, while a
                            // failed scan (null list) never calls it.
                            barcodeListener(barcode.rawValue)
                        }
                    }
                })
            }
    }

    CameraPreview(
        modifier = modifier,
        layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT),
        scaleType = PreviewView.ScaleType.FIT_CENTER,
        shape = RoundedCornerShape(0.dp),
        cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA,
        imageAnalysis = analysis
    )
}

@Composable
fun Dp.toPx(): Float {
    val localDensity = LocalDensity.current
    // Inside the Density scope, toPx resolves to Density's own conversion rather than recursing,
    // so 10.dp at density 2.0 gives 20f.
    return with(localDensity) { toPx() }
}
