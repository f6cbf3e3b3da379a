/*
 * Finger bone whose seed creates a FingerNavigationFragment. Loader calls reach that fragment only
 * when it is the current sibling, and timer expiry is passed on to the root bone.
 */
package ru.obrorio.flighttaxi.navigation

import kotlin.collections.plus

import pro.sollarex.bones.Bone
import pro.sollarex.bones.Finger
import pro.sollarex.bones.Spine

import ru.obrorio.flighttaxi.RootBone
import ru.obrorio.flighttaxi.modules.pincodeauth.InteractionTimerDelegate

class FingerNavigationBone(
    rootPhalanx: Bone
) : Finger(rootPhalanx), InteractionTimerDelegate {

    override val seed = { FingerNavigationFragment() }

    fun showLoader() {
        (sibling as? FingerNavigationFragment)?.showLoader()
    }

    fun hideLoader() {
        (sibling as? FingerNavigationFragment)?.hideLoader()
    }

    /**
     * Searches the ancestors plus this bone for the first Spine; if it is not a RootBone, nothing
     * happens.
     */
    override fun timerWasFinished() {
        ((parents + this).find { it is Spine } as? RootBone)?.closeAllDialogsIfNeeded()
    }

}
