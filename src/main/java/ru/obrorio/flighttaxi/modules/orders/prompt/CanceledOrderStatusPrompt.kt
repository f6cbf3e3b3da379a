package ru.obrorio.flighttaxi.modules.orders.prompt

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.themes.appBlueColor
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun CanceledOrderStatusPrompt(
    modifier: Modifier,
    onWriteToManager: () -> Unit,
) {
    Column(
        modifier = modifier
            .background(Color.White, RoundedCornerShape(12.dp))
            .border(1.dp, Color(0xFFEE7069), RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(R.string.cmn_cancelled_txt),
                color = Color.Black, style = MiraiTypography.header5
            )
            Image(
                painter = painterResource(R.drawable.ic_attention_new),
                contentDescription = ""
            )
        }

        Spacer(modifier = Modifier.height(10.dp))

        Divider(color = Color(0xFFFFE9E9))

        Spacer(modifier = Modifier.height(12.dp))

        Text(
            stringResource(R.string.legscr_cncldordr_descr),
            color = Color.Black,
            textAlign = TextAlign.Start,
            style = MiraiTypography.body2
        )

        Spacer(modifier = Modifier.height(8.dp))

        Row(
            Modifier.noRippleClickable {
                onWriteToManager()
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_order_need_help),
                contentDescription = ""
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                stringResource(R.string.cmn_writetomgr_btn),
                color = appBlueColor,
                style = MiraiTypography.button2
            )
        }
    }
}
