package ru.obrorio.flighttaxi.modules.profile.devmenu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The options shown (items, a part of allItems) and the chosen one.
 */
data class RadioGroupState<T>(
    val items: List<T>,
    val allItems: List<T> = items,
    val selectedItem: T? = null,
)

@Composable
fun <T> rememberRadioGroupState(items: List<T>, selectedItem: T? = null): MutableState<RadioGroupState<T>> =
    remember { mutableStateOf(RadioGroupState(items, items, selectedItem)) }

/**
 * One radio button per item with its content beside it; a tap reports the item to onItemSelect.
 */
@Composable
fun <T> RadioGroup(
    modifier: Modifier,
    state: RadioGroupState<T>,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    colors: RadioButtonColors = RadioButtonDefaults.colors(),
    onItemSelect: (T?) -> Unit,
    content: @Composable (T) -> Unit,
) {
    Column(modifier = modifier, verticalArrangement = verticalArrangement) {
        state.items.forEach { item ->
            Row(
                modifier = Modifier.selectable(selected = item == state.selectedItem, onClick = { onItemSelect(item) }),
                verticalAlignment = verticalAlignment
            ) {
                RadioButton(
                    selected = item == state.selectedItem,
                    onClick = null,
                    colors = colors
                )
                content(item)
            }
        }
    }
}
