// Stand-in for ML Kit (com.google.mlkit, on-device image recognition): an image to scan; see
// BarcodeScanning.
package com.google.mlkit.vision.common

import android.media.Image

class InputImage private constructor(internal val mediaImage: Image, val rotationDegrees: Int) {
    companion object {
        @JvmStatic
        fun fromMediaImage(image: Image, rotationDegrees: Int): InputImage = InputImage(image, rotationDegrees)
    }
}
