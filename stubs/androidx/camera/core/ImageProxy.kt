// Stand-in for CameraX (androidx.camera, the device's camera): one camera frame handed to an
// analyzer; see ImageAnalysis.
package androidx.camera.core

import android.media.Image

interface ImageProxy : AutoCloseable {
    val image: Image?
    val imageInfo: ImageInfo

    override fun close()
}

interface ImageInfo {
    val rotationDegrees: Int
}
