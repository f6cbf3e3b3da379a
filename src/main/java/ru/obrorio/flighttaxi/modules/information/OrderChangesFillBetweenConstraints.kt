/*
 * Stretches a composable vertically to fill the gap from the title's bottom to the button's top.
 */
package ru.obrorio.flighttaxi.modules.information

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class OrderChangesFillBetweenConstraints(
    private val title: ConstrainedLayoutReference,
    private val button: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(stuff: ConstrainScope) {
        with(stuff) {
            top.linkTo(anchor = title.bottom)
            bottom.linkTo(anchor = button.top)
            // The height comes from the two vertical links above, not from the content.
            height = Dimension.fillToConstraints
        }
    }
}
