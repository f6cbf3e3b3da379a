package ru.obrorio.flighttaxi.navigation

import pro.sollarex.bones.Bone
import pro.sollarex.bones.Finger

/**
 * The root finger of the spine: a plain stack without a toolbar (splash, onboarding, pin code,
 * then the bottom tabs).
 */
class BaseFingerNavigationBone(rootPhalanx: Bone) : Finger(rootPhalanx) {
    override val seed = { BaseFingerNavigationFragment() }
}
