package ru.obrorio.flighttaxi.modules.qrcode

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.launch

import pro.sollarex.bones.extensions.dismiss

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.navigation.BaseFragment

/**
 * The camera view that reads a coupon QR code; the first code read is handed to the bone as a link
 * and the scanner closes.
 */
class QrCodeScanFragment : BaseFragment<QrCodeScanBone>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            isClickable = true
            setContent {
                Box(modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black)) {
                    BarcodeReader(Modifier.fillMaxSize()) { text -> text?.let(::onCodeRead) }
                    Image(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(Color.White),
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .statusBarsPadding()
                            .padding(16.dp)
                            .noRippleClickable { bone.dismiss() }
                    )
                }
            }
        }

    private fun onCodeRead(text: String) {
        val bone = bone
        bone.launch {
            bone.receiveLink(Uri.parse(text))
            bone.dismiss()
        }
    }
}
