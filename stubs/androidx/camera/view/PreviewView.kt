// Stand-in for CameraX's preview view (androidx.camera, the device's camera): an empty view, as
// there is no camera picture.
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    var scaleType: ScaleType = ScaleType.FILL_CENTER

    enum class ScaleType { FILL_CENTER, FIT_CENTER }
}
