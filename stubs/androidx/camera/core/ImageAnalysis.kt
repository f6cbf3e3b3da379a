// Stand-in for CameraX image analysis (androidx.camera, the device's camera). There is no camera,
// so no frame ever comes, except when a test calls ImageAnalysis.showQrCode(text): then every
// analysis that has an analyzer gets one frame showing that QR code.
package androidx.camera.core

import android.graphics.ImageFormat
import android.media.Image
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.nio.ByteBuffer
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.Executor

class ImageAnalysis private constructor() {

    private var executor: Executor? = null
    private var analyzer: Analyzer? = null

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
        analyses.add(this)
    }

    interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    class Builder {
        fun build(): ImageAnalysis = ImageAnalysis()
    }

    companion object {
        private const val FRAME_SIZE = 240

        private val analyses: MutableSet<ImageAnalysis> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

        /**
         * Test hook: puts a QR code with this text in front of the camera for one frame.
         */
        @JvmStatic
        fun showQrCode(text: String) {
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, FRAME_SIZE, FRAME_SIZE)
            val luminance = ByteArray(FRAME_SIZE * FRAME_SIZE) { i ->
                if (matrix[i % FRAME_SIZE, i / FRAME_SIZE]) 0 else 0xFF.toByte()
            }
            val targets = synchronized(analyses) { analyses.toList() }
            targets.forEach { analysis ->
                val analyzer = analysis.analyzer ?: return@forEach
                analysis.executor?.execute { analyzer.analyze(FrameProxy(GrayFrame(FRAME_SIZE, FRAME_SIZE, luminance))) }
            }
        }
    }

    private class FrameProxy(private val frame: Image) : ImageProxy {
        override val image: Image?
            get() = frame
        override val imageInfo: ImageInfo = object : ImageInfo {
            override val rotationDegrees: Int = 0
        }

        override fun close() {
            frame.close()
        }
    }

    /**
     * A camera frame whose luminance (Y) plane holds the picture.
     */
    private class GrayFrame(private val width: Int, private val height: Int, private val luminance: ByteArray) : Image() {
        private val timestamp = System.nanoTime()

        override fun getFormat(): Int = ImageFormat.YUV_420_888
        override fun getWidth(): Int = width
        override fun getHeight(): Int = height
        override fun getTimestamp(): Long = timestamp
        override fun getTransform(): Int = 0
        override fun getScalingMode(): Int = 0
        override fun getPlanes(): Array<Plane> = arrayOf(object : Plane() {
            override fun getRowStride(): Int = width
            override fun getPixelStride(): Int = 1
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(luminance).asReadOnlyBuffer()
        })
        override fun close() {}
    }
}
