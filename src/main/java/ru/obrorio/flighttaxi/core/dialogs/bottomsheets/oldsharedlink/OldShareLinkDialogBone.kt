package ru.obrorio.flighttaxi.core.dialogs.bottomsheets.oldsharedlink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import pro.sollarex.bones.Phalanx
import pro.sollarex.bones.extensions.dismiss
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.MiraiBlueButton
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.BasedBottomSheetDialogFragment
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

/**
 * Tells the user that a shared link comes from an older version of the app and can't be opened.
 */
class OldShareLinkDialogBone : Phalanx() {
    override val seed = { OldShareLinkDialogFragment() }
}

class OldShareLinkDialogFragment : BasedBottomSheetDialogFragment<OldShareLinkDialogBone>() {
    override val styleId: Int = R.style.AppBottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                    Text(
                        text = stringResource(R.string.cmn_smthwentwrong_alert),
                        modifier = Modifier.fillMaxWidth(),
                        style = MiraiTypography.header5,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    MiraiBlueButton(
                        modifier = Modifier.fillMaxWidth(),
                        buttonText = stringResource(R.string.cmn_ok_txt),
                        onClick = { bone.dismiss() },
                    )
                }
            }
        }
    }
}
