/*
 * A stateless singleton that links only an element's top to the parent's top and leaves every
 * other edge unset.
 */
package ru.obrorio.flighttaxi.modules.profile.accountsettings

import androidx.constraintlayout.compose.ConstrainScope

private object TopToParentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.top.linkTo(constraints.parent.top)
    }
}
