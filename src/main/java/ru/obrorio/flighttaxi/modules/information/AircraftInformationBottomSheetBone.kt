/*
 * Holds the aircraft type and class that the information sheet shows, and creates the fragment
 * that reads them back from this bone.
 */
package ru.obrorio.flighttaxi.modules.information

import pro.sollarex.bones.Phalanx

import ru.obrorio.flighttaxi.services.network.models.res.AircraftClassWithImages
import ru.obrorio.flighttaxi.services.network.models.res.AircraftTypeWithImages

/**
 * The type may be null, and then the sheet never opens the image viewer.
 */
class AircraftInformationBottomSheetBone constructor(
    val aircraftType: AircraftTypeWithImages?,
    val aircraftClass: AircraftClassWithImages
) : Phalanx() {

    override val seed: () -> AircraftInformationBottomSheetFragment = {
        AircraftInformationBottomSheetFragment()
    }
}
