/*
 * Encodes a string as a QR code into a 512x512 bitmap and keeps the latest result in a
 * process-wide object. qrCode stays null until generateAndSaveQrCode first runs, and each call
 * replaces it.
 */
package ru.obrorio.flighttaxi.modules.invitefriend

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

object QrCodeStorage {
    private const val qrCodeSizePixels = 512
    var qrCode: Bitmap? = null
        private set

    fun generateAndSaveQrCode(text: String): Bitmap {
        val hints = HashMap<EncodeHintType, Any>()
        // A margin of one module keeps the quiet zone narrow, so the symbol fills more of the
        // 512px square.
        hints[EncodeHintType.MARGIN] = 1

        val writer = QRCodeWriter()
        val bitMatrix: BitMatrix = writer.encode(
            text,
            BarcodeFormat.QR_CODE,
            qrCodeSizePixels,
            qrCodeSizePixels,
            hints
        )
        val bmp =
            Bitmap.createBitmap(qrCodeSizePixels, qrCodeSizePixels, Bitmap.Config.RGB_565)
        // A true matrix cell becomes a black pixel and a false one white, and RGB_565 without
        // alpha holds both colours.
        for (x in 0 until qrCodeSizePixels) {
            for (y in 0 until qrCodeSizePixels) {
                bmp.setPixel(
                    x,
                    y,
                    if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
                )
            }
        }

        qrCode = bmp
        return bmp
    }

}
