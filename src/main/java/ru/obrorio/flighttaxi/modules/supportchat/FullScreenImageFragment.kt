/*
 * Shows one image full screen and offers a button that downloads it. The URL and download service
 * come from the FullScreenImageBone. While the fragment is visible, the status bar icons are
 * switched to light, and onStop switches them back to dark.
 */
package ru.obrorio.flighttaxi.modules.supportchat

import android.os.Bundle
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import android.view.Window
import com.squareup.picasso.Picasso
import ru.obrorio.flighttaxi.core.extensions.dp
import ru.obrorio.flighttaxi.core.extensions.getStatusBarHeight
import ru.obrorio.flighttaxi.databinding.FragmentFullscreenImageBinding
import ru.obrorio.flighttaxi.navigation.BindingBaseFragment

class FullScreenImageFragment: BindingBaseFragment<FullScreenImageBone, FragmentFullscreenImageBinding>(
    FragmentFullscreenImageBinding::inflate
) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Light icons are set here so they stay readable over the image.
        changeStatusBarContrastStyle(requireActivity().window, true)

        with(binding) {
            // The top padding equals the status bar height, which keeps the button below the
            // status bar.
            downloadFileBtn.setPadding(16.dp, requireContext().getStatusBarHeight(), 16.dp, 16.dp)
            downloadFileBtn.setOnClickListener { bone.downloadService.loadFile(bone.url) }

            Picasso.get().load(bone.url).into(fullscreenImage)
        }
    }

    private fun changeStatusBarContrastStyle(window: Window, lightIcons: Boolean) {
        val decorView = window.decorView

        // With lightIcons true, the light-status-bar bit is cleared (and with its inverse), so the
        // icons are drawn light. With false, the bit is set (or), giving dark icons. The other
        // visibility bits stay unchanged.
        decorView.systemUiVisibility = if (lightIcons) {
            decorView.systemUiVisibility and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            decorView.systemUiVisibility or SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /**
     * Resets the icons to dark before the fragment stops, so the screens that follow do not
     * inherit light icons.
     */
    override fun onStop() {
        val window = requireActivity().window
        changeStatusBarContrastStyle(window, false)
        super.onStop()
    }
}
