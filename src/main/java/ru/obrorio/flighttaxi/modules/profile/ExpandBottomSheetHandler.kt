/*
 * Expands the scaffold's bottom sheet when invoked, launching the suspending expand() call on the
 * given scope so a plain callback can trigger it.
 */
package ru.obrorio.flighttaxi.modules.profile

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class ExpandBottomSheetHandler(
    private val coroutineScope: CoroutineScope,
    private val scaffoldState: BottomSheetScaffoldState,
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            scaffoldState.bottomSheetState.expand()
        }
    }
}
