/*
 * Presents the aircraft information bottom sheet over the order bone, with no analytics event
 * first. The aircraft type may be null but the class is required. Both are fixed when the action
 * is built, not read at tap time.
 */
package ru.obrorio.flighttaxi.modules.purchase

import pro.sollarex.bones.extensions.present
import ru.obrorio.flighttaxi.modules.information.AircraftInformationBottomSheetBone
import ru.obrorio.flighttaxi.services.network.models.res.AircraftClassWithImages
import ru.obrorio.flighttaxi.services.network.models.res.AircraftTypeWithImages

class OpenAircraftInfoAction(
    private val bone: OrderInfoBone,
    private val aircraftType: AircraftTypeWithImages?,
    private val aircraftClass: AircraftClassWithImages,
) : () -> Unit {

    override operator fun invoke() {
        bone.present(AircraftInformationBottomSheetBone(aircraftType, aircraftClass))
    }
}
