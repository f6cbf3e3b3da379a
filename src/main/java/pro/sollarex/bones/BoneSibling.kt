package pro.sollarex.bones

/**
 * What shows a bone: a Fragment, a View or an Activity. The bone calls it back when it changes.
 */
interface BoneSibling<T : Bone> {
    var bone: T

    /**
     * Takes [bone] as this sibling's bone; the navigators call it on the siblings they build.
     */
    @Suppress("UNCHECKED_CAST")
    fun <V : Bone> link(bone: V) {
        this.bone = bone as T
    }

    /**
     * The data of the bone changed (see [Bone.notifyChange]).
     */
    fun onBoneChanged() {}

    /**
     * The bone became active or inactive, primary or not.
     */
    fun onBoneStateChange(state: BoneStateValue) {}

    /**
     * The children of the bone changed.
     */
    fun onRefresh() {
        refreshUI()
    }

    /**
     * Brings the screen in line with the bone.
     */
    fun refreshUI() {}
}
