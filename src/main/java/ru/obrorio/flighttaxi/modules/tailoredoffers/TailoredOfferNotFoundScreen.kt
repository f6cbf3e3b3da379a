/*
 * Draws the screen shown when no tailored offer can be displayed: a top bar with a back arrow and
 * title, a centred empty-state picture with a message, and a full-width button at the bottom.
 * Every choice depends on bone.isDealsEmpty. It selects the button label and which message texts
 * appear. The bone also receives the two user actions: goBack from the back arrow and
 * goToHomeScreen from the button.
 */
package ru.obrorio.flighttaxi.modules.tailoredoffers

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import pro.sollarex.bones.extensions.goBack
import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.MiraiBlueButton
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.textDim

@Composable
fun TailoredOfferNotFoundScreen(
    modifier: Modifier,
    bone: TailoredOfferNotFoundBone
) {
    // This picks only the string resource id. The text is resolved later by stringResource in the
    // button, so it follows the current locale. When isDealsEmpty is true the label is the
    // back-home string; otherwise it is the view-all string.
    val cta =
        if (bone.isDealsEmpty) {
            R.string.cmn_backhomescr_btn
        } else {
            R.string.cmn_viewall_btn
        }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // statusBarsPadding comes before height, so the status-bar inset is added outside the
        // 64dp. The bar's full height is the inset plus 64dp, and its content keeps 64dp.
        Box(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxWidth()
                .height(64.dp)
                .padding(horizontal = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The image has no ripple and a null contentDescription. The only way back from here
            // is this tap, which calls the imported goBack extension on the bone.
            Image(
                painter = painterResource(id = R.drawable.ic_toolbar_back),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .noRippleClickable { bone.goBack() }
            )
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = stringResource(id = R.string.homescr_tailrdofrs_title),
                style = MiraiTypography.header5
            )
        }

        // weight(1f) is a ColumnScope modifier. It gives this box all the height left between the
        // top bar and the button box, which pushes the button to the bottom and centres the
        // message vertically in the gap.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Padding applied after size shrinks the inner area instead of growing the box.
                // For example, 288dp minus 2×39dp gives 210dp of width, and 200dp minus 18dp and
                // 16dp gives 166dp of height for the image.
                Box(
                    modifier = Modifier
                        .size(288.dp, 200.dp)
                        .padding(horizontal = 39.dp)
                        .padding(top = 18.dp, bottom = 16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_empty_state_search),
                        contentDescription = null
                    )
                }

                // The message branch uses the same flag as cta. When deals exist, one text
                // appears; when they are empty, two stacked texts appear. All texts share the
                // 288dp width, centring and dim colour.
                if (!bone.isDealsEmpty) {
                    Text(
                        modifier = Modifier.width(288.dp),
                        text = stringResource(id = R.string.notailrdofrfound_cta),
                        style = MiraiTypography.accent1,
                        textAlign = TextAlign.Center,
                        color = textDim
                    )
                } else {
                    Text(
                        modifier = Modifier.width(288.dp),
                        text = stringResource(id = R.string.homescr_emptycard_cfa),
                        style = MiraiTypography.accent1,
                        textAlign = TextAlign.Center,
                        color = textDim
                    )
                    Text(
                        modifier = Modifier.width(288.dp),
                        text = stringResource(id = R.string.notailrdofrs_cta),
                        style = MiraiTypography.accent1,
                        textAlign = TextAlign.Center,
                        color = textDim
                    )
                }

            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The label changes with isDealsEmpty, but the click handler calls
            // bone.goToHomeScreen() in both cases.
            MiraiBlueButton(
                modifier = Modifier.fillMaxWidth(),
                buttonText = stringResource(id = cta),
                onClick = { bone.goToHomeScreen() }
            )
        }
    }
}
