/*
 * Builds the Compose buttons for route editing: a flat icon-and-label button styled by a
 * FlatButtonStyle, a block that shows clear and add-leg buttons, and a blue filled button wrapper.
 * RouteButtonsBlock reads the shared App.appStore state flow and recomposes on each emission.
 * Click handlers come from the caller, so the block itself changes no store state. The previews
 * render each button alone.
 */
package ru.obrorio.flighttaxi.modules.dirrections.composeviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import ru.obrorio.flighttaxi.App
import ru.obrorio.flighttaxi.core.composeviews.themes.appBlueColor
import ru.obrorio.flighttaxi.core.composeviews.themes.fonts.montserratFamily
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun FlatButtonWithImage(modifier: Modifier = Modifier,
                        style: FlatButtonStyle){
    Row(modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically) {
        // The icon is decorative, so it has no content description and accessibility services rely
        // on the label text.
        Image(
            painter = painterResource(id = style.icon),
            contentDescription = null
        )
        // Fixed 8dp gap between the icon and the label; the Row centres both together.
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = stringResource(id = style.textRes),
            color = colorResource(id = style.textColor),
            style = MiraiTypography.button2)
    }
}

@Preview
@Composable
fun DeleteBtnPreview(){
    FlatButtonWithImage(
        modifier = Modifier
            .fillMaxWidth()
            .height(34.dp),
        style = FlatButtonStyle.DeleteBtnStyle)
}

@Preview
@Composable
fun AddBtnPreview(){
    FlatButtonWithImage(
        modifier = Modifier
            .fillMaxWidth()
            .height(34.dp),
        style = FlatButtonStyle.AddRouteFragmentBtnStyle)
}

@Composable
fun RouteButtonsBlock(clearRouteClick: () -> Unit = {},
                      addRouteFragmentClick: () -> Unit = {}) {

    // Starting from the store's current state means the first composition already has real data.
    // Each later emission recomposes the block.
    val state by App.appStore.stateFlow.collectAsState(initial = App.appStore.state)

    // When neither action is allowed, an empty Box with no content and no size is emitted in place
    // of the layout.
    if (!state.canClearRoute() && !state.canAddRouteFragment()) {
        Box(modifier = Modifier)
    } else {
        ConstraintLayout(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)) {
            // The clear button is pinned to the start and the add button to the end, both 22dp
            // below the top, so each keeps its side when the other is absent.
            val (addRoutePoint, clearPoint) = createRefs()
            // Only legs with a non-null selector count here. For example, three legs with one null
            // selector give two selectors, so the clear button appears. This check is separate
            // from canClearRoute.
            val selectors = state.route.legs.mapNotNull { it.selector }
            if (selectors.size >= 2) {
                FlatButtonWithImage(modifier = Modifier
                    .height(34.dp)
                    .width(164.dp)
                    .constrainAs(clearPoint) {
                        top.linkTo(parent.top, margin = 22.dp)
                        start.linkTo(parent.start)
                    }
                    .clickable { clearRouteClick() },
                    style = FlatButtonStyle.DeleteBtnStyle)
                Spacer(modifier = Modifier.width(16.dp))
            }

            // Leg count is bounded here: four legs still show the add button, five hide it.
            if (state.route.isFilled() && state.route.legs.size <= 4) {
                FlatButtonWithImage(modifier = Modifier
                    .height(34.dp)
                    .width(164.dp)
                    .constrainAs(addRoutePoint) {
                        top.linkTo(parent.top, margin = 22.dp)
                        end.linkTo(parent.end)
                    }
                    .clickable { addRouteFragmentClick() },
                    style = FlatButtonStyle.AddRouteFragmentBtnStyle)
            }
        }
    }
}

/**
 * onClick is noinline because it is passed to Button as a value. content is crossinline because it
 * runs inside Button's own lambda. The 46dp height is chained after the caller's modifier.
 */
@Composable
inline fun AppBlueButton(modifier: Modifier, noinline onClick : () -> Unit, crossinline content: @Composable () -> Unit){
    Button(
        onClick = onClick,
        modifier = modifier
            .height(46.dp),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = appBlueColor,
            contentColor = Color.White
        ),
    ) {
        content()
    }
}

@Preview
@Composable
fun BlueBtnPreview(){
    // The preview fills the whole preview area so the full-width button can stretch.
    Box(modifier = Modifier.fillMaxSize()) {
        AppBlueButton(modifier = Modifier.fillMaxWidth(),
            onClick = {} ) {
            Text(
                text = "Показать",
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = montserratFamily,
                letterSpacing = 0.22.sp
            )
        }
    }
}
