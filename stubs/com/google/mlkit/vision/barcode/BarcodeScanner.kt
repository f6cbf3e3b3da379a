// Stand-in for ML Kit barcode scanning (com.google.mlkit, on-device image recognition); see
// BarcodeScanning.
package com.google.mlkit.vision.barcode

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

interface BarcodeScanner {
    fun process(image: InputImage): Task<List<Barcode>>
}
