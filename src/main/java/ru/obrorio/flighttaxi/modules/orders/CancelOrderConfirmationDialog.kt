package ru.obrorio.flighttaxi.modules.orders

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.themes.appBlueColor
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

/**
 * Asks before an order is cancelled: "No" calls onDismiss, the red button calls onConfirm.
 */
@Composable
fun CancelOrderConfirmationDialog(
    modifier: Modifier,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    Column(
        modifier = modifier
            .background(Color.White, RoundedCornerShape(12.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.ordrscr_cnclordr_btn),
            color = Color.Black,
            style = MiraiTypography.header5
        )
        Spacer(modifier = Modifier.height(24.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.cmn_no_btn),
                modifier = Modifier
                    .noRippleClickable { onDismiss() }
                    .padding(8.dp),
                color = appBlueColor,
                style = MiraiTypography.button1
            )
            Text(
                text = stringResource(R.string.cmn_cfm_btn),
                modifier = Modifier
                    .noRippleClickable { onConfirm() }
                    .padding(8.dp),
                color = Color(0xFFEE7069),
                style = MiraiTypography.button1
            )
        }
    }
}
