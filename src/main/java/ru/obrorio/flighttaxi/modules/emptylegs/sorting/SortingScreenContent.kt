/*
 * Shows every SortingVariant as tappable text in a bottom sheet and reports the tapped one through
 * onSelect. It also rebuilds a variant from an Intent's "sort" and "order" extras by matching enum
 * names, falling back to byLocation.
 */
package ru.obrorio.flighttaxi.modules.emptylegs.sorting

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.core.composeviews.dialogs.BaseBottomSheetDialogContent
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.ui.theme.MiraiTypography

@Composable
fun SortingScreenContent(
    modifier: Modifier,
    onSelect: (SortingVariant) -> Unit
) {
    BaseBottomSheetDialogContent(
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 32.dp),
            verticalArrangement = Arrangement.spacedBy(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Rows appear in enum declaration order; map is used only to emit one Text per entry,
            // and its list of Unit results is discarded.
            SortingVariant.values()
                .map { sortingVariant ->
                    Text(
                        modifier = Modifier.noRippleClickable {
                            // Each lambda captures its own variant, so a tap reports exactly that
                            // row's entry.
                            onSelect(sortingVariant)
                        },
                        text = stringResource(id = sortingVariant.bottomSheetTitleResId),
                        style = MiraiTypography.body1
                    )
                }
        }
    }
}

fun sortingFromIntent(intent: Intent): SortingVariant {
    // A missing extra gives null, which never equals an enum name, so the lookup below falls
    // through to the default.
    val sortVariantString = intent.extras?.getString("sort")
    val orderVariantString = intent.extras?.getString("order")

    return SortingVariant.values()
        .firstOrNull {
            // Both names must match: sort "price" with order "desc" yields pricehtl, while "price"
            // with no order yields byLocation.
            it.sort.name == sortVariantString && it.order.name == orderVariantString
        } ?: SortingVariant.byLocation
}
