/*
 * Contract for opening a location search from a Bone for one point of a search leg, reporting the
 * picked SearchLocation to onChoose.
 */
package ru.obrorio.flighttaxi.modules.search.deleagtes.inputs

import pro.sollarex.bones.Bone
import ru.obrorio.flighttaxi.modules.search.PointInputType
import ru.obrorio.flighttaxi.modules.search.models.SearchLeg
import ru.obrorio.flighttaxi.ui.customviews.routeseaarch.SearchLocation

interface LocationSearchPresenter {

    fun Bone.presentLocationSearchScreen(
        inputType: PointInputType,
        leg: SearchLeg,
        onChoose: (SearchLocation) -> Unit
    )

}
