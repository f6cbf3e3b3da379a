// Stand-in for ML Kit barcode scanning (com.google.mlkit, on-device image recognition): one code
// found in an image.
package com.google.mlkit.vision.barcode.common

class Barcode internal constructor(val format: Int, val rawValue: String?) {
    companion object {
        const val FORMAT_ALL_FORMATS = 0
        const val FORMAT_QR_CODE = 256
    }
}
