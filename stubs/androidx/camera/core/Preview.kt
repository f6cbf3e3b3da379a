// Stand-in for CameraX (androidx.camera, the device's camera): the preview use case; it shows
// nothing, as there is no camera.
package androidx.camera.core

class Preview private constructor() {
    class Builder {
        fun build(): Preview = Preview()
    }
}
