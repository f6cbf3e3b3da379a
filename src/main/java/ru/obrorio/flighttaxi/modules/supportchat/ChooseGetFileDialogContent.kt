/*
 * Builds the body of a picker with two tappable rows, one for taking a photo and one for choosing
 * from the gallery. It keeps no state: a tap on a row only calls the matching callback, and the
 * caller decides what happens next. It also declares a top-level text prefix constant.
 */
package ru.obrorio.flighttaxi.modules.supportchat

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable

/**
 * Declared at top level, so any file in this package can refer to it.
 */
const val miraiPrefix = "Mirai_"


/**
 * The modifier goes only to the outer Column. Each row builds its own modifier from a fresh
 * Modifier, so sizing or padding passed in by the caller never reaches the rows.
 */
@Composable
fun ChooseGetFileDialogContent(
    modifier: Modifier,
    onCameraClick: () -> Unit,
    onGalleryClick: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Gives an 8dp gap above the rows and pairs with the 24dp spacer at the bottom.
        Spacer(modifier = Modifier.height(8.dp))
        // The click modifier sits on the full-width, 56dp row, so a tap anywhere on it, even on
        // blank space, calls onCameraClick.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .noRippleClickable {
                    onCameraClick()
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // These 24dp spacers on both sides of the icon keep the labels of both rows in one
            // column.
            Spacer(modifier = Modifier.width(24.dp))
            Image(
                painter = painterResource(R.drawable.ic_camera),
                contentDescription = "",
            )
            Spacer(modifier = Modifier.width(24.dp))
            Text(
                text = stringResource(R.string.cmn_makephoto_btn),
            )
        }
        // Uses the same layout as the camera row. Only the icon, the label and the callback
        // differ.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .noRippleClickable {
                    onGalleryClick()
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(modifier = Modifier.width(24.dp))
            Image(
                painter = painterResource(R.drawable.ic_folder),
                contentDescription = "",
            )
            Spacer(modifier = Modifier.width(24.dp))
            Text(
                text = stringResource(R.string.cmn_choosefromgallery_btn),
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
    }
}
