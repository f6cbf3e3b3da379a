/*
 * Shows a bone's images full screen in a dialog fragment whose whole view is a Compose
 * ImagePreview. The content reads images, className and initialIndex from the bone, and the
 * preview's goBack callback hands closing back to the bone navigation.
 */
package ru.obrorio.flighttaxi.modules.details.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import pro.sollarex.bones.extensions.goBack
import pro.sollarex.bones.ui.FragmentSibling
import pro.sollarex.bones.ui.delegates.Page
import pro.sollarex.bones.ui.helpers.BoneDialogFragment
import ru.obrorio.flighttaxi.R

class ImageViewerFragment : BoneDialogFragment<ImageViewerBone>(),
    FragmentSibling<ImageViewerBone> by Page<ImageViewerBone>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the style in onCreate, before the dialog is built, gives it the fullscreen theme
        // instead of a default dialog frame.
        setStyle(STYLE_NORMAL, R.style.Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed as soon as the view leaves the window, rather than
            // following the fragment lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                ImagePreview(
                    modifier = Modifier.fillMaxSize(),
                    className = bone.className,
                    images = bone.images,
                    initialIndex = bone.initialIndex,
                    goBack = { bone.goBack() }
                )
            }
        }
    }
}
