// Stand-in for CameraX (androidx.camera, the device's camera): which camera to use; there is none.
package androidx.camera.core

class CameraSelector private constructor() {
    companion object {
        @JvmField
        val DEFAULT_BACK_CAMERA = CameraSelector()
    }
}
