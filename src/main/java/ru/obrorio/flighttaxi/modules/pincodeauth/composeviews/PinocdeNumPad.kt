/*
 * Draws a 3×4 PIN keypad of 75 dp cells and reports each tap to the caller as a PincodeBtnType,
 * with a long-press haptic pulse before every callback. Before laying out the grid it asks the
 * package manager which biometric hardware the device declares. That result only decides whether
 * the bottom-left cell gets a placeholder box; nothing in the keypad emits a biometric event.
 */
package ru.obrorio.flighttaxi.modules.pincodeauth.composeviews

import android.content.pm.PackageManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import ru.obrorio.flighttaxi.core.utils.modifiers.noRippleClickable
import ru.obrorio.flighttaxi.modules.pincodeauth.views.BiometricType

@Composable
fun PincodeNumPad(
    modifier: Modifier = Modifier,
    onClick: (PincodeBtnType) -> Unit = {},
) {
    val haptics = LocalHapticFeedback.current
    val pm = LocalContext.current.packageManager

    // The first matching feature wins, in the order fingerprint, face, iris, so a device that
    // reports both fingerprint and face is treated as fingerprint.
    val biometricType = when {
        pm.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT) -> BiometricType.fingerPrint
        pm.hasSystemFeature(PackageManager.FEATURE_FACE) -> BiometricType.faceId
        pm.hasSystemFeature(PackageManager.FEATURE_IRIS) -> BiometricType.iris
        else -> BiometricType.none
    }

    // Adaptive(75.dp) inside a 282 dp width gives (282 + 28.5) / (75 + 28.5) = 3 columns, and the
    // two 28.5 dp gaps leave exactly 75 dp per column, so any change to these sizes can change the
    // column count.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(75.dp),
        modifier = modifier.width(282.dp),
        verticalArrangement = Arrangement.spacedBy(15.dp),
        horizontalArrangement = Arrangement.spacedBy(28.5.dp),
    ) {
        // Cells 0..8 are digits 1..9, then the biometric slot, "0" and backspace
        items(12) { index ->
            when (index) {
                in 0..8 -> {
                    // Maps grid position to digit: index 4 shows and sends "5".
                    val num = index + 1
                    Box(
                        modifier = Modifier
                            .size(75.dp)
                            .noRippleClickable {
                                haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                                onClick(PincodeBtnType.Num(num.toString()))
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        BasicText(num.toString())
                    }
                }
                9 -> {
                    // The box has no click handler, so this cell only reserves space; with no
                    // biometric hardware the item draws nothing.
                    if (biometricType != BiometricType.none) {
                        Box(modifier = Modifier.size(75.dp))
                    }
                }
                10 -> {
                    Box(
                        modifier = Modifier
                            .size(75.dp)
                            .noRippleClickable {
                                haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                                onClick(PincodeBtnType.Num("0"))
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        BasicText("0")
                    }
                }
                else -> {
                    // Index 11 is the backspace key: its box is empty, so only the 75 dp clickable
                    // area is present, and a tap sends BackSpace rather than a digit.
                    Box(
                        modifier = Modifier
                            .size(75.dp)
                            .noRippleClickable {
                                haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                                onClick(PincodeBtnType.BackSpace)
                            },
                        contentAlignment = Alignment.Center,
                    ) {}
                }
            }
        }
    }
}
