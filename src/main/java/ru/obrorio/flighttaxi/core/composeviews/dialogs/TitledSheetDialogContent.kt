/*
 * Draws the body of a sheet-style dialog: a column with rounded top corners on a solid background,
 * a small centered bar, a centered title and a divider, followed by caller-supplied content. The
 * caller's content goes in a padded inner column that scrolls vertically. The caller controls size
 * and placement through the required modifier, and the preview shows it at full width with
 * placeholder text.
 */
package ru.obrorio.flighttaxi.core.composeviews.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.backgroundCard
import ru.obrorio.flighttaxi.ui.theme.dividerDark
import ru.obrorio.flighttaxi.ui.theme.textDimLight
import ru.obrorio.flighttaxi.ui.theme.textPrimary

/**
 * The modifier has no default. The background is chained after it, so any padding the caller adds
 * stays outside the painted area.
 */
@Composable
fun TitledSheetDialogContent(
    modifier: Modifier,
    backgroundColor: Color = backgroundCard,
    title: String,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Only the top corners are rounded, and the bottom edge stays square.
    Column(
        modifier = modifier.background(
            color = backgroundColor,
            shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp)
        )
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // Drag handle
        Box(
            modifier = Modifier
                .size(width = 32.dp, height = 4.dp)
                .background(
                    color = textDimLight,
                    shape = RoundedCornerShape(2.dp)
                )
                .align(alignment = Alignment.CenterHorizontally)
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = title,
            modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
            color = textPrimary,
            style = MiraiTypography.header5
        )
        Spacer(modifier = Modifier.height(16.dp))
        HorizontalDivider(color = dividerDark)
        Spacer(modifier = Modifier.height(16.dp))
        // Both paddings come before verticalScroll, so the side and bottom gaps stay fixed while
        // the content scrolls inside them. The scroll position is remembered across
        // recompositions.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 32.dp)
                .verticalScroll(rememberScrollState())
        ) {
            // Content runs in ColumnScope, so children can use align within the padded width.
            content()
        }
    }
}

@Preview(showBackground = true)
@Composable
fun BottomSheetDialogContentPreview() {
    // The background color is left at its default.
    TitledSheetDialogContent(modifier = Modifier.fillMaxWidth(), title = "TestTitle") {
        Text(text = "TestText")
    }
}
