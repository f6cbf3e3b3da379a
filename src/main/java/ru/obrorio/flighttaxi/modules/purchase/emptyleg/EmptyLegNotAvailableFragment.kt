package ru.obrorio.flighttaxi.modules.purchase.emptyleg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.MiraiBlueButton
import ru.obrorio.flighttaxi.core.composeviews.dialogs.TitledSheetDialogContent
import ru.obrorio.flighttaxi.core.dialogs.bottomsheets.BasedBottomSheetDialogFragment
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.textDim

class EmptyLegNotAvailableFragment : BasedBottomSheetDialogFragment<EmptyLegNotAvailableBone>() {
    override val styleId: Int
        get() = R.style.AppBottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                TitledSheetDialogContent(
                    modifier = Modifier.fillMaxWidth(),
                    title = stringResource(R.string.emptyscr_beenbooked_cfa)
                ) {
                    Text(
                        text = stringResource(R.string.emptyscr_beenbookedbtmsht_cta),
                        color = textDim,
                        style = MiraiTypography.body3
                    )
                    Spacer(Modifier.height(24.dp))
                    MiraiBlueButton(
                        modifier = Modifier.fillMaxWidth(),
                        buttonText = stringResource(R.string.cmn_otherofrs_btn)
                    ) { bone.showOtherOffers() }
                }
            }
        }
}
