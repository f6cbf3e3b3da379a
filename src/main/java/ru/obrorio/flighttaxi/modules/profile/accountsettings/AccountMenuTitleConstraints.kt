/*
 * Pins an element to the parent's end edge and centres it vertically on the given title by linking
 * to the title's top and bottom.
 */
package ru.obrorio.flighttaxi.modules.profile.accountsettings

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class AccountMenuTitleConstraints(private val title: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.end.linkTo(constraints.parent.end)
        constraints.top.linkTo(title.top)
        constraints.bottom.linkTo(title.bottom)
    }
}
