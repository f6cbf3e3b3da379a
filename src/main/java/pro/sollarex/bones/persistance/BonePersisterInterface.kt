package pro.sollarex.bones.persistance

import android.os.Bundle

import pro.sollarex.bones.Bone
import pro.sollarex.bones.BoneSibling

/**
 * Bundle key for the bone id; the same key must be used for writing in onSaveInstanceState and
 * reading in onCreate.
 */
private const val BONE_ID_KEY = "BONE_ID_KEY"

interface BonePersisterInterface<T : Bone> : BoneSibling<T> {

    /**
     * Pin your saved bone if it exists to current bone object in case of restoring this sibling.
     * Should be called at the start of onCreate lifecycle Callback
     */
    @Suppress("UNCHECKED_CAST")
    fun onCreate(savedInstanceState: Bundle?) {
        // With no saved state or no stored id nothing changes, and the bone this sibling already
        // holds stays in place.
        savedInstanceState?.getString(BONE_ID_KEY)?.let {
            // An id that is not found leaves the current bone as it is; the cast to T is unchecked
            // here.
            Bone[it]?.let { restoredBone ->
                bone = restoredBone as T
                // The restored bone is pointed back at this sibling so it talks to the new
                // instance.
                bone.sibling = this
            }
        }
    }

    /**
     * Save bone's ID for later restore.
     * Should be called at the start of onSaveInstanceState lifecycle Callback
     */
    fun onSaveInstanceState(outState: Bundle) {
        outState.putString(BONE_ID_KEY, bone.id)
    }
}
