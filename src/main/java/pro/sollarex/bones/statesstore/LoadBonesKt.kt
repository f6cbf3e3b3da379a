@file:JvmName("LoadBonesKt")

package pro.sollarex.bones.statesstore

import android.os.Bundle

import pro.sollarex.bones.Bone
import pro.sollarex.bones.BoneSibling
import pro.sollarex.bones.ui.helpers.ActivityAppRestartCleaner

/**
 * Загружает сохраненные кости или создает новые через producer.
 */
fun <V : Bone, T> T.loadBones(savedInstanceState: Bundle?, producer: () -> V) where T : EmergencyPersisterInterface<T>, T : BoneSibling<V>, T : ActivityAppRestartCleaner {
    // On a failed load a new bone is made; on success the restored bone is only rebound.
    if (!emergencyLoad(savedInstanceState, this)) {
        // fragments restored by the system are dropped, bones are created anew
        if (savedInstanceState != null) clearFragments()

        // The bone is assigned from the producer first, then attached to this sibling.
        bone = producer()
        bone.let {
            bone = it
            it.sibling = this@loadBones
        }
        // The bone is marked active before refreshUI runs, so the UI sees an active bone.
        bone.active = true
        refreshUI()
    } else {
        bone.let {
            bone = it
            it.sibling = this@loadBones
        }
        // The restored path does not call refreshUI.
        bone.active = true
    }
}
