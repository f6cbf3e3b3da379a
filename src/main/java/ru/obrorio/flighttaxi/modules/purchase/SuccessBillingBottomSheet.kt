package ru.obrorio.flighttaxi.modules.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.MiraiBlueButton
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.FullScreenMiraiBottomSheetDialogFragment
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.textDim

class SuccessBillingBottomSheet : FullScreenMiraiBottomSheetDialogFragment<SuccessBillingBone>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                SuccessBillingContent(
                    modifier = Modifier.fillMaxSize(),
                    bone = bone
                )
            }
        }
    }
}

@Composable
fun SuccessBillingContent(modifier: Modifier, bone: SuccessBillingBone) {
    Box(modifier = modifier.background(Color.White, RoundedCornerShape(20.dp))) {
        Image(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(16.dp)
                .clickable { bone.close() },
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "close"
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.success_text),
                color = Color.Black,
                style = MiraiTypography.header5
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.cmn_billto_txt) + ": " + bone.details.billTo,
                color = textDim,
                style = MiraiTypography.body2
            )
            bone.details.address?.let {
                Text(text = it, color = textDim, style = MiraiTypography.body2)
            }
            Spacer(Modifier.height(32.dp))
            MiraiBlueButton(
                modifier = Modifier.fillMaxWidth(),
                buttonText = stringResource(R.string.cmn_dwnld_btn),
                onClick = { bone.openPdf() }
            )
        }
    }
}
