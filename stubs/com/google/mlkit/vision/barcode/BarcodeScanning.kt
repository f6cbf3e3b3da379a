// Stand-in for ML Kit barcode scanning (com.google.mlkit, on-device image recognition). It reads
// QR codes only, from the image's luminance (first) plane, with ZXing; it finds nothing in an
// image without one. The camera stand-in gives frames only when a test shows it a QR code
// (androidx.camera.core.ImageAnalysis.showQrCode).
package com.google.mlkit.vision.barcode

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

object BarcodeScanning {

    @JvmStatic
    fun getClient(options: BarcodeScannerOptions): BarcodeScanner = QrCodeScanner(options)

    private class QrCodeScanner(private val options: BarcodeScannerOptions) : BarcodeScanner {
        override fun process(image: InputImage): Task<List<Barcode>> {
            val wantsQrCodes = options.formats == Barcode.FORMAT_ALL_FORMATS ||
                options.formats and Barcode.FORMAT_QR_CODE != 0
            if (!wantsQrCodes) return Tasks.forResult(emptyList())

            val media = image.mediaImage
            val plane = media.planes.firstOrNull() ?: return Tasks.forResult(emptyList())
            val buffer = plane.buffer.duplicate()
            val bytes = ByteArray(buffer.remaining()).also { buffer.get(it) }
            val rowStride = plane.rowStride
            if (bytes.size < rowStride * media.height) return Tasks.forResult(emptyList())

            val source = PlanarYUVLuminanceSource(bytes, rowStride, media.height, 0, 0, media.width, media.height, false)
            return try {
                val result = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)))
                Tasks.forResult(listOf(Barcode(Barcode.FORMAT_QR_CODE, result.text)))
            } catch (e: ReaderException) {
                Tasks.forResult(emptyList())
            }
        }
    }
}
