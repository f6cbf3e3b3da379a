package ru.obrorio.flighttaxi.modules.screenshotblocker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.MiraiBlueButton
import ru.obrorio.flighttaxi.core.composeviews.dialogs.TitledSheetDialogContent
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.BasedBottomSheetDialogFragment
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

class ShareScreenShotLinkFragment : BasedBottomSheetDialogFragment<ShareScreenShotLinkBone>() {

    override val styleId = R.style.AppBottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                TitledSheetDialogContent(Modifier.fillMaxWidth(), title = "Found it cheaper?") {
                    Text(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = "Send us the flight and we will look for a better price.",
                        style = MiraiTypography.body4,
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    MiraiBlueButton(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        buttonText = stringResource(R.string.whatsapp),
                        onClick = { bone.sendMessage() },
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
        }
    }
}
