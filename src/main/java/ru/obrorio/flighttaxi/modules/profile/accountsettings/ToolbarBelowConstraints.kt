/*
 * Makes an element fill the space below a toolbar, linking its top to the toolbar's bottom and its
 * bottom to the parent's bottom.
 */
package ru.obrorio.flighttaxi.modules.profile.accountsettings

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ToolbarBelowConstraints(private val toolbar: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.top.linkTo(toolbar.bottom)
        constraints.bottom.linkTo(constraints.parent.bottom)
        // fillToConstraints makes the height the gap between those two links, not the content's
        // height.
        constraints.height = Dimension.fillToConstraints
    }
}
