package ru.obrorio.flighttaxi.modules.passengers.components.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.themes.appBlueColor
import ru.obrorio.flighttaxi.core.composeviews.themes.appRed
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable

/**
 * Asks whether to drop the documents being uploaded; like the other dialogs here it only calls
 * back, and the caller hides it.
 */
@Composable
fun UndoTicketUploadingDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = {},
    onConfirm: () -> Unit = {}
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(28.dp)
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(26.dp))
            Image(painter = painterResource(id = R.drawable.ic_md_trash), contentDescription = "")
            Spacer(modifier = Modifier.height(19.dp))
            Text(
                "Cancel uploading?",
                color = Color.Black,
                fontSize = 24.sp,
                fontWeight = FontWeight.W400
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                "The files added on this screen will be deleted.",
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.W400
            )
            Spacer(modifier = Modifier.height(38.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = R.string.cmn_no_btn),
                    modifier = Modifier
                        .padding(vertical = 10.dp, horizontal = 12.dp)
                        .noRippleClickable { onDismiss() },
                    color = appBlueColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = stringResource(id = R.string.cmn_dlt_btn),
                    modifier = Modifier
                        .padding(vertical = 10.dp, horizontal = 12.dp)
                        .noRippleClickable { onConfirm() },
                    color = appRed,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500
                )
            }
        }
    }
}
