package pro.sollarex.bones.ui

import pro.sollarex.bones.Spine
import pro.sollarex.bones.extensions.processBackPress

interface SpineNavigatorInterface<T : Spine> : ContainerFragmentSibling<T> {
    /**
     * Back press goes to the skull first, then the spine dismisses;
     * true is returned when the skull stays the same.
     */
    override fun processBackPress(): Boolean {
        // The skull handled the press, so the spine stays as it is.
        if (!processBackPress(bone.skull)) return false

        val previousSkull = bone.skull
        bone.dismiss()
        // An unchanged skull means dismiss did nothing, so the press is passed on.
        return previousSkull == bone.skull
    }
}
