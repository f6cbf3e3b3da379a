/*
 * Lays out an element in a Compose ConstraintLayout, centred vertically on the given arrow by
 * linking its top and bottom edges, with its end 8 dp before the arrow's start.
 */
package ru.obrorio.flighttaxi.modules.profile.accountsettings

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class AccountMenuArrowConstraints(private val arrow: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.top.linkTo(arrow.top)
        constraints.bottom.linkTo(arrow.bottom)
        constraints.end.linkTo(arrow.start, 8.dp)
    }
}
