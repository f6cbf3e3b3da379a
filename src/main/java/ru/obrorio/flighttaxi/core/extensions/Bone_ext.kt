/*
 * Extension helpers that find the enclosing Wrist or RootBone by walking a bone's parent chain,
 * present and dismiss a loader, and switch tabs by fixed index.
 */
package ru.obrorio.flighttaxi.core.extensions

import pro.sollarex.bones.Bone
import pro.sollarex.bones.Finger
import pro.sollarex.bones.Spine
import pro.sollarex.bones.Wrist
import pro.sollarex.bones.extensions.present

import ru.obrorio.flighttaxi.RootBone
import ru.obrorio.flighttaxi.core.loader.LoaderBone

// Prefers a wrist in the bone's own hierarchy, otherwise the fingertip of the enclosing spine's finger.
fun Bone.findWrist(): Wrist? {
    // Searches the bone itself before its parents, so the nearest Spine wins.
    val rootBone = (listOf(this) + parents).firstOrNull { it is Spine } as? Spine
    val parentWrist =
        (rootBone?.skull as? Finger)?.fingertip as? Wrist

    return (listOf(this) + parents).firstOrNull { it is Wrist } as? Wrist ?: parentWrist
}

val Bone.rootBone: RootBone?
    get() = (listOf(this) + parents).firstOrNull { it is Spine } as? RootBone

fun Bone.showLoader() {
    with (this) { present(LoaderBone()) }
}

fun Bone.hideLoader() {
    this.rootBone?.dismiss()
}

fun Wrist.switchToDirectionBoneTab() {
    activeBoneIndex = 0
}

fun Wrist.switchToEmptyLegBoneTab() {
    activeBoneIndex = 2
}

fun Wrist.switchToProfileBoneTab() {
    activeBoneIndex = 4
}
