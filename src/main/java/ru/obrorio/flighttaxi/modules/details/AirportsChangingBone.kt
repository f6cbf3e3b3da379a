/*
 * Navigation holder carrying airport pairs; its seed creates the AirportChangingFragment that
 * reads them from this bone.
 */
package ru.obrorio.flighttaxi.modules.details

import pro.sollarex.bones.Phalanx
import ru.obrorio.flighttaxi.services.network.models.res.Airport

class AirportsChangingBone(val airports: List<Pair<Airport, Airport>>) : Phalanx() {
    override val seed: () -> AirportChangingFragment = {
        AirportChangingFragment()
    }
}
