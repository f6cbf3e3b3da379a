/*
 * Lays out an element from the parent's start edge, 6 dp below the parent's top. Its width
 * stretches up to a trailing neighbour, which is chosen by the menu item type.
 */
package ru.obrorio.flighttaxi.modules.profile.accountsettings

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class AccountMenuBadgeConstraints(
    private val type: AccountMenuItemType,
    private val badge: ConstrainedLayoutReference,
    private val arrow: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constraints: ConstrainScope) {
        constraints.start.linkTo(constraints.parent.start)
        constraints.top.linkTo(constraints.parent.top, 6.dp)
        // Email items end 10 dp before the badge, and every other type ends 8 dp before the arrow.
        if (type is AccountMenuItemType.EmailMenuItem) {
            constraints.end.linkTo(badge.start, 10.dp)
        } else {
            constraints.end.linkTo(arrow.start, 8.dp)
        }
        // fillToConstraints sizes the width to the span between the start and end links, not to
        // the content's own width.
        constraints.width = Dimension.fillToConstraints
    }
}
