/*
 * Renders a titled white rounded card of tappable rows and reports which row was tapped through
 * one callback. GeneralInfo draws a grey uppercase header, then a card holding two GeneralInfoItem
 * rows and, when withSupport is true, a WriteManagerView block. Each row's click becomes a
 * GeneralInfoOnClickAction value passed to the caller's onClick. The composables keep no state, so
 * what they show comes only from resources and the withSupport flag.
 */
package ru.obrorio.flighttaxi.modules.details.composeviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.composeviews.themes.appBlueColor
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

/**
 * The caller decides what each action does: onClick receives orderConditions or cancelationPolicy,
 * and receives support only when withSupport is true.
 */
@Composable
fun GeneralInfo(
    modifier: Modifier = Modifier,
    withSupport : Boolean = false,
    onClick: (GeneralInfoOnClickAction) -> Unit,
) {
    Column(modifier = modifier
        .fillMaxWidth())
    {
        Text(
            text = stringResource(R.string.cmn_gnrlinfo_txt).uppercase(),
            color = Color(0xFF989898),
            style = MiraiTypography.header6
        )

        Spacer(modifier = Modifier.height(12.dp))

        // The card has top and side padding but none at the bottom, so the last child sets the
        // bottom spacing. Without support the card ends at the edge of the 35dp cancellation row.
        // With support, WriteManagerView's own 14dp bottom padding closes the card.
        Column(modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(12.dp))
            .padding(start = 14.dp, end = 14.dp, top = 14.dp))
        {
            GeneralInfoItem(
                 name = stringResource(R.string.cmn_ordrconds_txt),
                 onClick = { onClick(GeneralInfoOnClickAction.orderConditions) })

            Divider()

            // The space after each divider comes from this spacer. The space above it comes from
            // the item's fixed 35dp height, since the title only fills part of that height.
            Spacer(modifier = Modifier.height(12.dp))

            GeneralInfoItem(
                name = stringResource(R.string.cmn_cnclpol_txt),
                onClick = { onClick(GeneralInfoOnClickAction.cancelationPolicy)
            })

            // The divider and spacer sit inside the condition, so no trailing divider appears when
            // the support block is hidden.
            if (withSupport) {
                Divider()
                Spacer(modifier = Modifier.height(12.dp))
                WriteManagerView(
                    onClick = { onClick(GeneralInfoOnClickAction.support) },
                )
            }

        }

    }

}

@Composable
fun WriteManagerView(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // clickable comes before padding, so the 14dp padded strip at the bottom also responds to
    // taps. The whole block, including both descriptive texts, acts as one button.
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        modifier = modifier
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .padding(bottom = 14.dp)
    ) {
        Text(
            text = stringResource(R.string.ordrscr_needhelp_title),
            color = Color(0xFF999A9F),
            style = MiraiTypography.accent2)

        Text(
            text = stringResource(R.string.ordrscr_needhelp_descr),
            color = Color(0xFF999A9F),
            style = MiraiTypography.body3
        )

        // CenterVertically lines the icon up with the middle of the button text, whatever their
        // heights.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(id = R.drawable.ic_order_need_help),
                contentDescription = ""
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = stringResource(R.string.cmn_writetomgr_btn),
                color = appBlueColor,
                style = MiraiTypography.button2
            )
        }
    }
}

@Composable
fun GeneralInfoItem(modifier: Modifier = Modifier, name: String, onClick: () -> Unit){
    // clickable is applied before the fixed height, so the entire 35dp by full-width row is the
    // tap target, not just the text.
    ConstraintLayout(modifier = modifier
        .fillMaxWidth()
        .clickable(onClick = onClick)
        .height(35.dp)
    ) {
        val (title, icon) = createRefs()

            Text(
                text = name,
                color = Color(0xFF0A0A0E),
                style = MiraiTypography.button3,
                modifier = Modifier.constrainAs(title){
                    start.linkTo(parent.start)
                    // The 3dp top margin places the title slightly below the row's top edge rather
                    // than centring it in the 35dp height.
                    top.linkTo(parent.top, margin = 3.dp)
                }
            )

            Image(
                painter = painterResource(id = R.drawable.ic_corner_blue),
                contentDescription = "",
                modifier = Modifier.constrainAs(icon){
                    end.linkTo(parent.end, margin = 6.dp)
                    // Linking both the top and bottom of the icon to the title centres the icon
                    // vertically on the title text, not on the row.
                    top.linkTo(title.top)
                    bottom.linkTo(title.bottom)
                }
            )


    }

}
