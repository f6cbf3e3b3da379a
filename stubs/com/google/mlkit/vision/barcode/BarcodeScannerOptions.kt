// Stand-in for ML Kit barcode scanning (com.google.mlkit, on-device image recognition): which
// formats a scanner looks for.
package com.google.mlkit.vision.barcode

import com.google.mlkit.vision.barcode.common.Barcode

class BarcodeScannerOptions private constructor(internal val formats: Int) {
    class Builder {
        private var formats = Barcode.FORMAT_ALL_FORMATS

        fun setBarcodeFormats(format: Int, vararg moreFormats: Int): Builder = apply {
            formats = moreFormats.fold(format) { all, next -> all or next }
        }

        fun build(): BarcodeScannerOptions = BarcodeScannerOptions(formats)
    }
}
