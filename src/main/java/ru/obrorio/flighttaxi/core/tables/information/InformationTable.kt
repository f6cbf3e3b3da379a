/*
 * Draws a light-gray card with rounded corners that lists label and value pairs. InformationTable
 * walks the fields in order and draws each one with OrderChangesField. A dark divider goes between
 * neighboring rows, and none goes after the last row. Each row looks up its label from a string
 * resource and shows the value text under it.
 */
package ru.obrorio.flighttaxi.core.tables.information

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography
import ru.obrorio.flighttaxi.ui.theme.dividerDark

/**
 * This is true while the receiver index is below the last index. For a three-item list, 0 and 1
 * give true and 2 gives false. An empty list yields false for any non-negative index.
 */
fun <T> Int.isNotLast(list: List<T>): Boolean {
    return this < list.size - 1
}

@Composable
fun InformationTable(
    modifier: Modifier,
    fields: List<InformationTableField>
) {
    Column(
        modifier = modifier
            .background(
                color = Color(0xFFF7F7FC),
                shape = RoundedCornerShape(12.dp)
            )
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        fields.forEachIndexed { index, field ->
            OrderChangesField(
                modifier = Modifier.fillMaxWidth(),
                changes = field
            )

            // With three fields, dividers follow rows 0 and 1 only.
            val isNotLast = index != fields.size - 1

            if (isNotLast) {
                HorizontalDivider(color = dividerDark)
            }
        }
    }
}

@Composable
fun OrderChangesField(
    modifier: Modifier,
    changes: InformationTableField
) {
    Column(
        modifier = modifier.padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(changes.fieldNameResId),
            style = MiraiTypography.body5
        )

        // This keeps a small gap between label and value.
        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = changes.fieldValue,
            style = MiraiTypography.accent2
        )
    }
}
