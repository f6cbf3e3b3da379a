/*
 * Deactivates the sibling's bone, then passes saveBones a block that assigns this bone to a given
 * instance.
 */
@file:JvmName("SaveBonesKt")

package pro.sollarex.bones.statesstore

import pro.sollarex.bones.Bone
import pro.sollarex.bones.BoneSibling

/**
 * Деактивирует текущую кость и сохраняет ее.
 */
fun <V : Bone, T> T.saveBones()
    where T : EmergencyPersisterInterface<T>,
          T : BoneSibling<V> = bone.run {
    active = false
    // Inside run, this is the bone, not the sibling.
    saveBones { it.bone = this }
}
