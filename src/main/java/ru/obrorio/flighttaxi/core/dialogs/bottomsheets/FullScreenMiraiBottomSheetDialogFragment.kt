/*
 * Bottom sheet that opens fully expanded at nearly full height, with a Compose info card laid over
 * the dialog window. After the view is created, it first attaches the overlay to the window's
 * decor view. It then waits for the first global layout, when the window size and insets are
 * known, to size the sheet and expand it. Subclasses supply the sheet content and inherit the
 * fixed dialog style.
 */
package ru.obrorio.flighttaxi.core.dialogs.bottomsheets

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import pro.sollarex.bones.Bone

import ru.obrorio.flighttaxi.R
import ru.obrorio.flighttaxi.core.extensions.dp as intDp

open class FullScreenMiraiBottomSheetDialogFragment<T : Bone> :
    BasedBottomSheetDialogFragment<T>() {
    override val styleId: Int? = R.style.AppBottomSheetDialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addInfoView()
        expandSheet(view)
    }

    private fun addInfoView() {
        // Adds the overlay to the decor view, so it sits above the sheet rather than inside it;
        // nothing is added if there is no dialog or window.
        val host = this.dialog?.window?.decorView as? ViewGroup
        host?.addView(
            ComposeView(requireContext()).apply {
                setContent { InfoScreen() }
            }
        )
    }

    private fun expandSheet(view: View) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed at once so the sizing runs on the first layout pass only.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The cast and the !! below throw unless the dialog is a BottomSheetDialog holding
                // the design_bottom_sheet view.
                val dialog = dialog as BottomSheetDialog
                dialog.window?.setDimAmount(0.5f)
                val bottomSheet: FrameLayout? =
                    dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
                val behavior = BottomSheetBehavior.from(bottomSheet!!)
                // A drag down then hides the sheet instead of stopping at a collapsed height.
                behavior.skipCollapsed = true
                // Sheet height: window height minus the top inset, a 14dp gap and the bottom inset
                val top = dialog.window?.decorView?.rootWindowInsets?.systemWindowInsetTop ?: 0
                val bottom = dialog.window?.decorView?.rootWindowInsets?.stableInsetBottom ?: 0
                // E.g. decor height 2400, top inset 100, bottom inset 120 and 14.intDp giving 42
                // yield 2138; a null decor view gives null, which is set below as height 0.
                val desiredHeight = dialog.window?.decorView?.height?.minus(top + 14.intDp + bottom)

                val layoutParams = bottomSheet.layoutParams
                layoutParams.height = desiredHeight ?: 0
                bottomSheet.layoutParams = layoutParams
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        })
    }

    /**
     * Preview lets the IDE render this card alone; at runtime addInfoView shows it.
     */
    @Preview
    @Composable
    private fun InfoScreen() {
        Box(
            Modifier
                .fillMaxSize()
                .padding(16.dp)
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(12.dp)
                    .background(
                        Color(0xE0444444),
                        RoundedCornerShape(8.dp)
                    )
            ) {
                Text(
                    text = "Сэмпл",
                    color = Color.White,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.headlineMedium
                )
            }
        }
    }
}
