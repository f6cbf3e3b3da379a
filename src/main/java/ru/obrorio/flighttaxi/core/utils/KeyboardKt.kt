/*
 * Exposes the soft keyboard's open state and height to Compose as a State that updates on each
 * global layout of the current view. The height is the gap between the root view's bottom and the
 * visible window frame, minus the navigation bar inset, plus 4 dp. A DisposableEffect keyed on the
 * view sets the first value and registers the layout listener. The listener is removed when the
 * composable leaves or the view changes.
 */
@file:JvmName("KeyboardKt")

package ru.obrorio.flighttaxi.core.utils

import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowInsets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun keyboardAsState(): State<Keyboard> {
    val keyboardState = remember { mutableStateOf<Keyboard>(Keyboard.Closed()) }
    val view = LocalView.current
    val density = LocalDensity.current

    // API 30 and above reads the inset through the typed insets API, and older versions use the
    // deprecated stable bottom inset. The effect keeps the inset captured when it started until
    // the view key changes.
    val navigationBarBottomInset = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        view.rootWindowInsets.getInsets(WindowInsets.Type.navigationBars()).bottom
    } else {
        @Suppress("DEPRECATION")
        view.rootWindowInsets.stableInsetBottom
    }

    view.run {
        DisposableEffect(this) {
            // This first check treats any positive height as open, while the listener below
            // applies the 15% threshold.
            if (getKeyboardHeight(
                    density,
                    navigationBarBottomInset
                ) > 0.dp
            ) {
                keyboardState.value =
                    Keyboard.Opened(
                        getKeyboardHeight(
                            density,
                            navigationBarBottomInset
                        )
                    )
            }

            // The keyboard counts as open once it covers more than 15% of the root view height
            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                keyboardState.value = getKeyboardHeight(
                    density,
                    navigationBarBottomInset
                ).let {
                    // For example, on a 1200 dp root view the threshold is 180 dp, so a 480 dp
                    // height yields Opened.
                    density.run { if (it > view.rootView.height.toDp() * 0.15f) Keyboard.Opened(it) else Keyboard.Closed() }
                }
            }

            viewTreeObserver.addOnGlobalLayoutListener(listener)

            onDispose {
                viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        }
    }


    return keyboardState
}

private fun View.getKeyboardHeight(
    density: Density,
    bottomInset: Int,
): Dp {
    val rect = Rect()
    getWindowVisibleDisplayFrame(rect)

    // Worked example: root 2400 px, visible bottom 1400 px and nav inset 48 px at density 2 give
    // 500 − 24 + 4 = 480 dp.
    return density.run { (rootView.height - rect.bottom).toDp() - bottomInset.toDp() + 4.dp }
}
