/*
 * Feeds each camera frame to an ML Kit scanner limited to QR codes and passes the outcome to the
 * callback: the detected list on success, or null on failure, when the exception is also sent to
 * Crashlytics. The frame stays open while the asynchronous scan runs.
 */
package ru.obrorio.flighttaxi.modules.qrcode

import android.annotation.SuppressLint
import android.media.Image
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

class BarcodeAnalyzer(private val barcodeListener: (List<Barcode>?) -> Unit) : ImageAnalysis.Analyzer  {

    @SuppressLint("UnsafeExperimentalUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        if (mediaImage != null) {
            val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
            scanner.process(image)
                .addOnSuccessListener { barcodes ->
                    barcodeListener(barcodes)
                }
                .addOnFailureListener {
                    // Callers receive null rather than an empty list, so they can tell a failed
                    // scan from a frame with no codes.
                    barcodeListener(null)
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
                .addOnCompleteListener {
                    // The complete listener runs after either success or failure, so the frame is
                    // released in both cases.
                    imageProxy.close()
                }
        }
    }

    /**
     * The scanner is built once per analyzer and reused for every frame.
     */
    private val options = BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
    private val scanner = BarcodeScanning.getClient(options)

}
